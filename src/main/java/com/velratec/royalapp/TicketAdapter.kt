package com.velratec.royalapp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velratec.royalapp.databinding.ItemTicketBinding
import com.velratec.royalapp.models.WisproIssue
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// Adapter para mostrar la lista de tickets
class TicketAdapter(private var tickets: MutableList<WisproIssue>) :
    RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    inner class TicketViewHolder(val binding: ItemTicketBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // Herramientas para el formato de fecha
        private val inputFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        /**
         * Spanish month names with a 12-hour clock, so "a" is needed to tell morning from
         * afternoon.
         */
        private val outputFormatter = DateTimeFormatter.ofPattern("dd 'de' MMMM 'de' yyyy, hh:mm a", Locale("es", "ES"))

        fun bind(ticket: WisproIssue) {

            // Mostrar el ID público del Ticket
            binding.tvTicketId.text = "Ticket: #${ticket.publicId}"

            // Formatear la fecha a algo más amigable
            try {
                // The text must carry an offset or the parse throws and the raw text is shown.
                val fechaZoned = ZonedDateTime.parse(ticket.createdAt, inputFormatter)
                binding.tvFecha.text = "Fecha: ${fechaZoned.format(outputFormatter)}"
            } catch (e: Exception) {
                // Si la fecha no se puede interpretar, se muestra tal cual
                binding.tvFecha.text = "Fecha: ${ticket.createdAt}"
            }

            // Lógica de colores según el estado de la API
            binding.tvStatus.text = ticket.state.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

            // Lowercased first, so "Closed" and "closed" map to the same color. Any other state
            // falls back to gray.
            val colorResId = when (ticket.state.lowercase(Locale.ROOT)) {
                "pending" -> R.color.status_proceso_bg
                "assigned" -> R.color.status_proceso_bg
                "finalized" -> R.color.status_cerrado_bg
                "closed" -> R.color.status_cerrado_bg
                else -> android.R.color.darker_gray
            }
            // Status bg color
            binding.tvStatus.setBackgroundResource(colorResId)

            // Lógica para expandir y colapsar
            if (ticket.isExpanded) {
                // Both branches set visibility, because a recycled holder keeps the previous
                // ticket's layout.
                binding.layoutExpandable.visibility = View.VISIBLE

                // Mostramos el asunto y la descripción
                binding.tvDescripcion.text = "Asunto: ${ticket.title}\n\nDescripción:\n${ticket.description}"

                binding.progressBarReplies.visibility = View.GONE
            } else {
                binding.layoutExpandable.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                // The flag lives on the model, not the holder, so a recycled view shows the right
                // state when rebound.
                ticket.isExpanded = !ticket.isExpanded
                // Rebinds only this row, which reruns bind() and applies the new visibility.
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketViewHolder(binding)
    }

    override fun getItemCount(): Int = tickets.size

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bind(tickets[position])
    }

    // Reemplaza el contenido de la lista por los nuevos datos
    fun updateTickets(newList: List<WisproIssue>) {
        tickets.clear()
        tickets.addAll(newList)
        // Redraws every row, whatever changed.
        notifyDataSetChanged() // Le avisa a la lista que se actualice
    }
}

package com.velratec.royalapp;

public final class R {
  private R() {}

  public static final class anim {
    public static int fade_in = 0x7f01001c;

    private anim() {}
  }

  public static final class color {
    public static int colorAccent = 0x7f05002f;
    public static int colorBackground = 0x7f050030;
    public static int colorBlue = 0x7f050031;
    public static int colorError = 0x7f050032;
    public static int colorGray = 0x7f050033;
    public static int colorGrayDark = 0x7f050034;
    public static int colorOnPrimary = 0x7f050035;
    public static int colorOnSecondary = 0x7f050036;
    public static int colorPrimary = 0x7f050037;
    public static int colorPrimaryDark = 0x7f050038;
    public static int colorPrimaryVariant = 0x7f050039;
    public static int colorRed = 0x7f05003a;
    public static int colorSaldo = 0x7f05003b;
    public static int colorSecondary = 0x7f05003c;
    public static int colorSecondaryVariant = 0x7f05003d;
    public static int colorSurface = 0x7f05003e;
    public static int colorTextDisabled = 0x7f05003f;
    public static int colorTextPrimary = 0x7f050040;
    public static int colorTextSecondary = 0x7f050041;
    public static int footer_icon_tint_selector = 0x7f050079;
    public static int iconFillColor = 0x7f05007e;
    public static int iconStrokeColor = 0x7f05007f;
    public static int status_abierto_bg = 0x7f05031b;
    public static int status_cerrado_bg = 0x7f05031c;
    public static int status_proceso_bg = 0x7f05031d;

    private color() {}
  }

  public static final class dimen {
    public static int padding_large = 0x7f060314;
    public static int padding_medium = 0x7f060315;
    public static int padding_small = 0x7f060316;
    public static int text_size_large = 0x7f06031e;
    public static int text_size_medium = 0x7f06031f;
    public static int text_size_small = 0x7f060320;

    private dimen() {}
  }

  public static final class drawable {
    public static int access_point_mobile_360 = 0x7f070078;
    public static int bg_status_badge = 0x7f07007b;
    public static int chat = 0x7f070084;
    public static int close = 0x7f070085;
    public static int datos = 0x7f07009b;
    public static int direccion = 0x7f0700a1;
    public static int facturas = 0x7f0700a2;
    public static int ic_launcher_background = 0x7f0700af;
    public static int ic_launcher_foreground = 0x7f0700b0;
    public static int info = 0x7f0700ba;
    public static int inicio = 0x7f0700bb;
    public static int logoroyal = 0x7f0700bc;
    public static int logoroyalnet = 0x7f0700bd;
    public static int notice_360 = 0x7f0700f9;
    public static int opciones = 0x7f070107;
    public static int openhab_logo = 0x7f070108;
    public static int promo_onboarding_location_360 = 0x7f070109;
    public static int saldo = 0x7f07010a;
    public static int scan = 0x7f07010b;
    public static int splash_icon_wrapper = 0x7f07010c;
    public static int telefono = 0x7f07010d;

    private drawable() {}
  }

  public static final class id {
    public static int appBarLayout = 0x7f080052;
    public static int btnAccept = 0x7f080065;
    public static int btnBuscarCliente = 0x7f080066;
    public static int btnCrearTicket = 0x7f080067;
    public static int btnDescargar = 0x7f080068;
    public static int btnGoToRouter = 0x7f080069;
    public static int btnGrantPermissions = 0x7f08006a;
    public static int btnPse = 0x7f08006b;
    public static int btnScanNetwork = 0x7f08006c;
    public static int btnWelcomeNext = 0x7f08006d;
    public static int btn_close_text = 0x7f08006e;
    public static int btn_consultar = 0x7f08006f;
    public static int btn_help_fab = 0x7f080070;
    public static int btn_main_action = 0x7f080071;
    public static int cardClaveWifi = 0x7f080076;
    public static int cardFacturas = 0x7f080077;
    public static int cardScan = 0x7f080078;
    public static int cardSoporte = 0x7f080079;
    public static int descriptionContainer = 0x7f0800a5;
    public static int deviceIp = 0x7f0800ab;
    public static int deviceStatus = 0x7f0800ac;
    public static int dynamic_container = 0x7f0800be;
    public static int etAsunto = 0x7f0800cc;
    public static int etCedula = 0x7f0800cd;
    public static int etDescripcion = 0x7f0800ce;
    public static int et_cedula = 0x7f0800cf;
    public static int footerText = 0x7f0800e0;
    public static int footer_container = 0x7f0800e1;
    public static int footer_layout = 0x7f0800e2;
    public static int fragment_container = 0x7f0800e4;
    public static int header_container = 0x7f0800f1;
    public static int iconDatos = 0x7f0800fa;
    public static int iconDireccion = 0x7f0800fb;
    public static int iconPlan = 0x7f0800fc;
    public static int iconSaldo = 0x7f0800fd;
    public static int iconTelefono = 0x7f0800fe;
    public static int ivChat = 0x7f08010e;
    public static int ivFacturas = 0x7f08010f;
    public static int ivInicio = 0x7f080110;
    public static int ivOpciones = 0x7f080111;
    public static int ivScan = 0x7f080112;
    public static int labelDatos = 0x7f080115;
    public static int labelDireccion = 0x7f080116;
    public static int labelPlan = 0x7f080117;
    public static int labelSaldo = 0x7f080118;
    public static int labelTelefono = 0x7f080119;
    public static int layoutBotones = 0x7f08011c;
    public static int layoutDatosCliente = 0x7f08011d;
    public static int layoutDireccion = 0x7f08011e;
    public static int layoutGestionTickets = 0x7f08011f;
    public static int layoutIdentificacion = 0x7f080120;
    public static int layoutPlan = 0x7f080121;
    public static int layoutSaldo = 0x7f080122;
    public static int layoutTelefono = 0x7f080123;
    public static int layout_expandable = 0x7f080124;
    public static int layout_summary = 0x7f080125;
    public static int logoImage = 0x7f08012f;
    public static int permissionDescriptionLocation = 0x7f08019d;
    public static int permissionImage = 0x7f08019e;
    public static int permissionTitle = 0x7f08019f;
    public static int privacyDescription = 0x7f0801a5;
    public static int privacyImage = 0x7f0801a6;
    public static int privacyTitle = 0x7f0801a7;
    public static int progressBar = 0x7f0801a8;
    public static int progressBarReplies = 0x7f0801a9;
    public static int recyclerViewDevices = 0x7f0801af;
    public static int root_constraint_layout = 0x7f0801b6;
    public static int root_container = 0x7f0801b7;
    public static int rvTicketHistory = 0x7f0801ba;
    public static int scroll_view_content = 0x7f0801c4;
    public static int spinnerCategorias = 0x7f0801e4;
    public static int spinnerContratoTicket = 0x7f0801e5;
    public static int tabLayout = 0x7f0801fc;
    public static int til_cedula = 0x7f08021b;
    public static int tvDescripcion = 0x7f08022c;
    public static int tvDireccion = 0x7f08022d;
    public static int tvEmptyState = 0x7f08022e;
    public static int tvFecha = 0x7f08022f;
    public static int tvInfoBody = 0x7f080230;
    public static int tvInfoTitle = 0x7f080231;
    public static int tvLabel = 0x7f080232;
    public static int tvNoTickets = 0x7f080233;
    public static int tvNombreCompleto = 0x7f080234;
    public static int tvOutput = 0x7f080235;
    public static int tvPlan = 0x7f080236;
    public static int tvSaldo = 0x7f080237;
    public static int tvSsid = 0x7f080238;
    public static int tvStatus = 0x7f080239;
    public static int tvTelefono = 0x7f08023a;
    public static int tvTicketId = 0x7f08023b;
    public static int tvValue = 0x7f08023c;
    public static int tvWarning = 0x7f08023d;
    public static int tv_help_steps = 0x7f08023e;
    public static int tv_help_warning = 0x7f08023f;
    public static int tv_legales_info = 0x7f080240;
    public static int tv_link_politica = 0x7f080241;
    public static int tv_link_terminos = 0x7f080242;
    public static int viewPager = 0x7f080249;
    public static int viewSeparator = 0x7f08024a;
    public static int webView = 0x7f080253;
    public static int welcomeDescription = 0x7f080254;
    public static int welcomeImage = 0x7f080255;
    public static int welcomeTitle = 0x7f080256;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 0x7f0b001c;
    public static int activity_permission = 0x7f0b001d;
    public static int activity_privacy = 0x7f0b001e;
    public static int activity_resultados = 0x7f0b001f;
    public static int activity_splash = 0x7f0b0020;
    public static int activity_welcome = 0x7f0b0021;
    public static int bottom_sheet_help = 0x7f0b0022;
    public static int dialog_dynamic_notification = 0x7f0b0033;
    public static int footer_navigation = 0x7f0b0034;
    public static int fragment_browser = 0x7f0b0035;
    public static int fragment_estado_cuenta = 0x7f0b0036;
    public static int fragment_inicio = 0x7f0b0037;
    public static int fragment_resultados = 0x7f0b0038;
    public static int fragment_router_info = 0x7f0b0039;
    public static int fragment_scan_network = 0x7f0b003a;
    public static int fragment_servicio_detalle = 0x7f0b003b;
    public static int fragment_ticket = 0x7f0b003c;
    public static int item_detail_row = 0x7f0b003f;
    public static int item_device = 0x7f0b0040;
    public static int item_ticket = 0x7f0b0041;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0d0000;
    public static int ic_launcher_adaptive_back = 0x7f0d0001;
    public static int ic_launcher_adaptive_fore = 0x7f0d0002;

    private mipmap() {}
  }

  public static final class raw {
    public static int animationscan = 0x7f0f0000;

    private raw() {}
  }

  public static final class string {
    public static int accept = 0x7f10001b;
    public static int app_name = 0x7f10001d;
    public static int consult_authorization_text = 0x7f100042;
    public static int consult_button_consult = 0x7f100043;
    public static int consult_button_download = 0x7f100044;
    public static int consult_cedula_hint = 0x7f100045;
    public static int consult_cedula_label = 0x7f100046;
    public static int consult_note_text = 0x7f100047;
    public static int consult_title = 0x7f100048;
    public static int consult_toast_download_start = 0x7f100049;
    public static int consult_toast_error_cedula_required = 0x7f10004a;
    public static int consult_toast_error_not_found = 0x7f10004b;
    public static int consult_toast_error_policy = 0x7f10004c;
    public static int consult_toast_error_terms = 0x7f10004d;
    public static int decline = 0x7f10004e;
    public static int footer_description_billing = 0x7f100054;
    public static int footer_description_chat = 0x7f100055;
    public static int footer_description_home = 0x7f100056;
    public static int footer_description_options = 0x7f100057;
    public static int footer_description_scan = 0x7f100058;
    public static int login_button_logout = 0x7f10005c;
    public static int login_disclaimer = 0x7f10005d;
    public static int login_profile_title = 0x7f10005e;
    public static int login_subtitle = 0x7f10005f;
    public static int login_title = 0x7f100060;
    public static int login_toast_failed = 0x7f100061;
    public static int login_toast_logout_success = 0x7f100062;
    public static int login_toast_session_expired = 0x7f100063;
    public static int login_toast_success = 0x7f100064;
    public static int login_toast_welcome = 0x7f100065;
    public static int permission_required = 0x7f1000cf;
    public static int popup_close = 0x7f1000d0;
    public static int popup_notification = 0x7f1000d1;
    public static int result_label_apellido = 0x7f1000d2;
    public static int result_label_barrio = 0x7f1000d3;
    public static int result_label_direccion = 0x7f1000d4;
    public static int result_label_nombre = 0x7f1000d5;
    public static int result_label_saldo = 0x7f1000d6;
    public static int result_label_servicio = 0x7f1000d7;
    public static int result_label_telefono = 0x7f1000d8;
    public static int router_help_steps = 0x7f1000d9;
    public static int router_help_title = 0x7f1000da;
    public static int router_help_warning_footer = 0x7f1000db;
    public static int router_info_button_continue = 0x7f1000dc;
    public static int router_info_summary = 0x7f1000dd;
    public static int router_info_title = 0x7f1000de;
    public static int router_info_warning = 0x7f1000df;
    public static int scan_empty_state_prompt = 0x7f1000e0;
    public static int scan_error_no_devices_found = 0x7f1000e1;
    public static int scan_error_no_ip = 0x7f1000e2;
    public static int scan_error_no_wifi = 0x7f1000e3;
    public static int scan_network = 0x7f1000e4;
    public static int scan_permission_denied_permanently_toast = 0x7f1000e5;
    public static int scan_permission_denied_toast = 0x7f1000e6;
    public static int scan_status_connected_to = 0x7f1000e7;
    public static int scan_status_not_connected = 0x7f1000e8;
    public static int seleccione_una_categor_a = 0x7f1000ed;
    public static int welcome_message = 0x7f1000f1;

    private string() {}
  }

  public static final class style {
    public static int ButtonStyle = 0x7f110126;
    public static int FooterTextStyle = 0x7f11012a;
    public static int InfoIconStyle = 0x7f11012b;
    public static int InfoLabelStyle = 0x7f11012c;
    public static int InfoValueStyle = 0x7f11012d;
    public static int Theme_App_Starting = 0x7f110217;
    public static int Theme_RoyalApp = 0x7f11027e;
    public static int Theme_RoyalApp_Popup = 0x7f11027f;
    public static int TitleStyle = 0x7f1102f5;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f130000;
    public static int data_extraction_rules = 0x7f130001;
    public static int network_security_config = 0x7f130002;

    private xml() {}
  }
}

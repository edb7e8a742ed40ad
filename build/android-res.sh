#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes to target/classes, test-only ones to
# target/test-classes), then links the app's resources with every AAR's res/ through Debian's aapt2,
# keeping the ids of the checked-in R classes. Run by Maven in generate-sources.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/classes $T/test-classes $T/aar $T/res $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/aar $T/res $T/generated-sources/r

packages=()
overlays=()
for aar in $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -f "$T/aars/main/$name.aar" ]; then out=$T/classes; else out=$T/test-classes; fi
  dir=$T/aar/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = $T/classes ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    rm -rf "$dir"/res/*-v3[0-9]*
    aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
    overlays+=(-R "$T/res/$name.zip")
  fi
done

# Stable ids from the checked-in R classes: "package:type/name = 0x7f..", styleables left out.
ids=$T/res/stable-ids.txt
for r in src/main/java/com/velratec/royalapp/R.java src/main/java/androidx/*/R.java; do
  awk -v pkg="com.velratec.royalapp" '
    /public static final class/ { type = $5 }
    /public static int [A-Za-z_0-9]+ = 0x/ && type != "styleable" {
      name = $4; gsub("_", ".", name); val = $6; sub(";", "", val)
      if (type != "style") name = $4
      print pkg ":" type "/" name " = " val
    }' "$r"
done | sort -u > $ids

aapt2 compile --dir src/main/res -o $T/res/app.zip
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml \
  "${overlays[@]}" -R $T/res/app.zip --auto-add-overlay --non-final-ids \
  --stable-ids $ids --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -o $T/resources.ap_

# The checked-in R classes are the compiled ones.
for r in com/velratec/royalapp/R.java androidx/fragment/R.java androidx/recyclerview/R.java; do
  rm -f "$T/generated-sources/r/$r"
done

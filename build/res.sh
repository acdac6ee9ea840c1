#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, compiles src/main/res with theirs through Debian's aapt v1 into
# target/resources.ap_, keeps the ids of the three hand-kept R.java files (build/ResIds.java), and
# writes the R.java of every other package into target/src and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
fw=/usr/share/android-framework-res/framework-res.apk
kept=(src/main/java/com/brareto/wallpaper/{main,common,account}/R.java)

rm -rf "$t/aar" "$t/res-gen"
mkdir -p "$t/aar" "$t/res-gen/pub/values" "$t/classes" "$t/test-classes" "$t/test-config/com/android/tools"
resdirs=(-S src/main/res)
packages=(com.brareto.ui com.brareto.wallpaper.pay com.brareto.selectmedia com.brareto.video_trim)
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  unzip -q -o "$aar" -d "$dir"
  out=$t/classes
  case $name in androidx.test*) out=$t/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=.../> nor a format on an android: attr in a declare-styleable
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    resdirs+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

aapt_package() {
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" "$@" \
    "${resdirs[@]}" --extra-packages "$extra"
}

# pass 1: which resources exist; pass 2: the same with the hand-kept ids pinned
mkdir -p "$t/res-gen/r1" "$t/res-gen/java"
aapt_package -J "$t/res-gen/r1" --output-text-symbols "$t/res-gen/r1"
java build/ResIds.java public "$t/res-gen/r1/R.txt" src/main/res "$t/res-gen/pub/values/public.xml" "${kept[@]}"
resdirs=(-S "$t/res-gen/pub" "${resdirs[@]}")
aapt_package -J "$t/res-gen/java" -F "$t/resources.ap_"
rm -f "$t"/res-gen/java/com/brareto/wallpaper/{main,common,account}/R.java
java build/ResIds.java swap "$t/resources.ap_" "$t/res-gen/java"
cp -r "$t/res-gen/java/." "$t/src/"

cat > "$t/test-config/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.brareto.wallpaper
EOF

#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the Android libraries that maven-dependency-plugin copied to
# target/aars on the class path, builds the app's resources together with theirs with Debian's aapt
# (the app's and every library's R class), and tells Robolectric where the app is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/assets"

# Unzips an AAR ($1) into target/aar/NAME and its classes into $2.
unpack() {
  local d=$T/aar/$(basename "$1" .aar) jar
  rm -rf "$d" && mkdir -p "$d" && unzip -q "$1" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$2"
  done
}

res=() packages=()
for aar in "$T"/aars/*.aar; do
  unpack "$aar" "$T/classes"
  d=$T/aar/$(basename "$aar" .aar)
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt 1 (Android 10) reads resources written for aapt 2 after three changes.
  # Layouts for API 31+ stay (Glance inflates them on SDK 35); they use only attributes aapt knows.
  find "$d/res" -maxdepth 1 -type d ! -name 'layout-*' -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
  res+=(-S "$d/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for aar in "$T"/test-aars/*.aar; do
  unpack "$aar" "$T/test-classes"
done

aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
EOF

#!/usr/bin/env bash
# Android build step for Maven: puts each unpacked AAR's classes on the class path
# (target/classes), links src/main/res with the AARs' res/ through Debian's aapt
# (R for the app and each library package) and writes the config that
# Robolectric's binary resource mode reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${2:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=(); pkgs=()
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar); [ -d $T/aar/$n ] || { mkdir -p $T/aar/$n; unzip -qo "$a" -d $T/aar/$n; }
done
for d in $T/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d $T/classes || true
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    res_args+=(-S "$d"res)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# AARs built on android.support get AndroidX names (tools/Jetify.java; $1 is ASM's class path)
java -cp "$1" tools/Jetify.java $T/classes/com/scwang $T/classes/com/alibaba/android $T/classes/com/ms 2>/dev/null
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I $FW -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.meltavex.tata
P

#!/usr/bin/env bash
# Called by Maven (generate-sources). Args: <dir with *.aar> <app package>
# 1. unpacks every AAR into target/aars/<name>/ and its classes.jar (+libs/*.jar) into target/classes
# 2. runs aapt once over app res + all library res: R.java for the app and every library package,
#    plus target/resources.ap_ (binary resources for Robolectric)
set -euo pipefail
AAR_FILES=$1; APP_PKG=$2
T=target; AARS=$T/aars; CLASSES=$T/classes; GEN=$T/generated-sources/r
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$CLASSES" "$GEN"
res_args=(); pkgs=()
for aar in "$AAR_FILES"/*.aar; do
  name=$(basename "$aar" .aar); d=$AARS/$name
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES"
  done
  if [ -d "$d/res" ]; then   # only libraries with resources need -S and their own R
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "com.chat:${pkgs[*]}")
# app res first: with --auto-add-overlay the app's values override the libraries'
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  --extra-packages "$extra" \
  -J "$GEN" -F "$T/resources.ap_"
echo "aapt: R for $APP_PKG + ${#pkgs[@]} library packages -> $T/resources.ap_"

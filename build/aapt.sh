#!/bin/bash
# Run by Maven (generate-sources) from the project folder. Unpacks each AAR that copy-dependencies put in
# target/aar-deps into target/aars/<group>/<artifact>/<version>/, unzips its classes.jar and libs/*.jar into
# target/classes (androidx.test ones into target/test-classes), then runs aapt once: R for the app and for
# every library package with resources, and target/app-resources.ap_ for Robolectric.
# Needs: aapt and /usr/share/android-framework-res/framework-res.apk (apt-get install aapt android-framework-res).
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "aapt.sh: needs apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(-S src/main/res) pkgs=()
for aar in $(cd "$T/aar-deps" && find . -name '*.aar' | sort); do
  d=$T/aars/$(dirname "$aar")
  mkdir -p "$d" && (cd "$d" && jar xf "$T/aar-deps/$aar")
  case "$aar" in ./androidx/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out" && jar xf "$j"); done
  rm -rf "$out/META-INF/MANIFEST.MF"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/app-resources.ap_" ${extra:+--extra-packages "$extra"}

#!/usr/bin/env bash
# Compiles the app's resources together with the resources of all AARs using Debian's aapt (v1):
#   - R.java for the app package (aapt) and for every library package (LibraryRClasses.java), same ids
#   - target/aapt/resources.ap_ (resources.arsc + binary XML + manifest), read by Robolectric
# Usage (run by app/pom.xml in generate-sources):
#   aapt.sh <app main dir (manifest, res/)> <android-deps unpacked AARs dir> <android-all jar> <build dir>
set -euo pipefail
APP=$1 AARS=$2 ANDROID_ALL=$3 OUT=$4
HERE=$(cd "$(dirname "$0")" && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "aapt.sh: install the Debian packages aapt and android-framework-res first (.ci/run does)" >&2; exit 1; }

# 1. API 35 public framework resources that API 29's framework-res.apk lacks (e.g. android:lStar)
java "$HERE/FrameworkSupplement.java" "$ANDROID_ALL" "$FW" "$OUT/aapt/framework-supplement"

# 2. Library res/ folders, copied and adapted to aapt1 (aapt2-only syntax rewritten)
res_args=()
while IFS=$'\t' read -r pkg dir; do
  res_args+=(-S "$dir")
done < <(java "$HERE/Aapt1Compat.java" "$AARS/libraries.tsv" "$OUT/aapt/lib-res")
[ ${#res_args[@]} -gt 0 ] || { echo "aapt.sh: Aapt1Compat failed" >&2; exit 1; }

# 3. aapt: app res first (first -S wins), then libraries (dependents before dependencies)
rm -rf "$OUT/generated-sources/r" && mkdir -p "$OUT/generated-sources/r"
set +e
aapt package -f -m --auto-add-overlay \
  -M "$APP/AndroidManifest.xml" \
  -S "$APP/res" "${res_args[@]}" \
  -I "$FW" -I "$OUT/aapt/framework-supplement/framework-supplement.apk" \
  -J "$OUT/generated-sources/r" --output-text-symbols "$OUT/aapt" \
  -F "$OUT/aapt/resources.ap_" > "$OUT/aapt/aapt.log" 2>&1
rc=$?
set -e
# the framework-supplement merge makes aapt print thousands of harmless "ResourceType W" lines,
# and one "Package not found for resource #01010647" per use of android:lStar: harmless, shown once
grep -v '^ResourceType W' "$OUT/aapt/aapt.log" | awk '!seen[$0]++' >&2 || true
[ $rc -eq 0 ] || { echo "aapt.sh: aapt failed ($rc)" >&2; exit $rc; }

# 4. R classes of the libraries: their own R.txt symbols, with the app's final ids
java "$HERE/LibraryRClasses.java" "$OUT/aapt/R.txt" "$AARS/libraries.tsv" "$OUT/generated-sources/r"
echo "aapt.sh: app + $(( ${#res_args[@]} / 2 )) library res dirs -> $OUT/aapt/resources.ap_"

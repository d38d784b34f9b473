#!/usr/bin/env bash
# Android resources without the Android SDK, run by maven-antrun-plugin at generate-sources.
#   android-res.sh <basedir> <gen dir (target/android)> <app package> <maven local repository> [extra packages]
# In:  <gen>/aars-{main,test}.txt (AAR paths, from maven-dependency-plugin build-classpath),
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional).
# Out: <gen>/aar/{main,test}/<aar>/   unpacked AARs (antrun then unzips their classes.jar, libs/*.jar)
#      <gen>/resources.apk            binary resources + assets, read by Robolectric
#      <gen>/r/**/R.java              R for the app package and (same content) for every AAR package
#                                     with a non-empty R.txt, since AAR classes.jar files carry no R
set -euo pipefail
base=$1 gen=$2 pkg=$3 repo=${4%/}
# further packages whose code reads R (the SDK modules built into the app), ":"-separated
IFS=: read -r -a own <<< "${5:-}"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
if ! command -v "$AAPT2" >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: needs Debian's aapt2 and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

# 1. unpack each AAR (listed by maven-dependency-plugin build-classpath) into its own directory;
#    directories of AARs no longer listed are removed
for scope in main test; do
  mkdir -p "$gen/aar/$scope"
  keep=" "
  IFS=: read -r -a aars < <(cat "$gen/aars-$scope.txt" 2>/dev/null; echo)
  for f in "${aars[@]}"; do
    [ -n "$f" ] || continue
    # <repo>/<group path>/<artifact>/<version>/<artifact>-<version>.aar -> <group>.<artifact>-<version>
    rel=${f#"$repo"/}; rel=${rel%/*}; v=${rel##*/}; rel=${rel%/*}; a=${rel##*/}; g=${rel%/*}
    n=${g//\//.}.$a-$v
    d="$gen/aar/$scope/$n"; keep+="$n "
    if [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$f" -d "$d" && touch "$d/.unpacked"
    fi
  done
  for d in "$gen/aar/$scope"/*; do
    [ -d "$d" ] && [[ "$keep" != *" $(basename "$d") "* ]] && rm -rf "$d" "$gen/flat/$(basename "$d").zip"
  done
done

# 2. API-29 filters (Debian's framework-res.apk is API 29):
#  a) library res dirs qualified for API 30+ (values-v31, color-v31, ...) name framework resources
#     API 29 lacks (android:color/system_*, ...): drop them; Robolectric falls back to the base ones;
#  b) androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in its values: turn it into
#     a local attribute with the same R name (R.styleable.ColorStateListItem_android_lStar keeps
#     existing, it is just never set) and drop android:lStar="..." uses in color state lists.
for d in "$gen"/aar/*/*/res; do
  [ -d "$d" ] || continue
  for q in "$d"/*-v[0-9]*; do
    [ -d "$q" ] && [ "${q##*-v}" -gt 29 ] 2>/dev/null && rm -rf "$q"
  done
done
{ find "$gen"/aar/*/*/res -name '*.xml' -exec grep -l 'android:lStar' {} + 2>/dev/null || true; } | while read -r x; do
  sed -i -E 's#<attr name="android:lStar" */>#<attr format="float" name="android_lStar"/>#g; s# android:lStar="[^"]*"##g' "$x"
done

# 3. aapt2 compile, one zip of .flat files per AAR (cached) and one for the app
flat="$gen/flat"; mkdir -p "$flat"
overlays=() extra=("${own[@]}")
for d in "$gen"/aar/main/* "$gen"/aar/test/*; do
  [ -d "$d" ] || continue
  n=$(basename "$d") z=
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    z="$flat/$n.zip"
    if [ ! -f "$z" ] || [ "$d/.unpacked" -nt "$z" ]; then "$AAPT2" compile --dir "$d/res" -o "$z"; fi
    overlays+=(-R "$z")
  fi
  if [ -s "$d/R.txt" ] || { [ ! -f "$d/R.txt" ] && [ -n "${z:-}" ]; }; then   # its classes read <package>.R, which AARs do not ship
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done
rm -f "$flat/app.zip"
"$AAPT2" compile --dir "$base/src/main/res" -o "$flat/app.zip"

# 4. aapt2 link: everything against API-29 framework-res, app resources last (they win)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen/r"; mkdir -p "$gen/r"
"$AAPT2" link -I "$FW" --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${overlays[@]}" -R "$flat/app.zip" "${assets[@]}" \
  --java "$gen/r" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  --output-text-symbols "$gen/R.txt" -o "$gen/resources.apk"
echo "android-res.sh: $(ls -d "$gen"/aar/*/* | wc -l) AARs, ${#extra[@]} extra R packages, $(wc -l < "$gen/R.txt") symbols -> $gen/resources.apk"

#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources), from the project's root:
# 1. the sources to build: src/main/java less the files on excluded-sources.txt, into target/generated-sources/app;
# 2. the AARs that maven-dependency-plugin listed: their classes into target/classes (test-only ones into
#    target/test-classes), their res/ and R.txt for aapt;
# 3. R classes and the resource APK from Debian's aapt, and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
target=$root/target
app=$target/generated-sources/app
rdir=$target/generated-sources/r

rm -rf "$app" "$rdir" "$target/aars"
mkdir -p "$app" "$rdir" "$target/aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/android"

# 1. sources
{ grep -vE '^\s*(#|$)' excluded-sources.txt || true; } | awk '{print $1}' | sort -u > "$target/excluded.lst"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./|src/main/java/|' | sort) \
  | comm -23 - "$target/excluded.lst" | sed 's|^src/main/java/||' \
  | (cd src/main/java && xargs -r cp --parents -t "$app")

# 2. AARs
aars() { [ -f "$1" ] && { tr ':' '\n' < "$1"; echo; } | grep -v '^$' || true; }
aars "$target/aar-compile.txt" | sort -u > "$target/aars-main.lst"
aars "$target/aar-test.txt" | sort -u | comm -23 - "$target/aars-main.lst" > "$target/aars-test.lst"
res_args=() extra=()
unpack() { # $1 aar, $2 classes dir
  local d="$target/aars/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ "$2" = "$target/classes" ]; then
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
  return 0
}
while read -r a; do unpack "$a" "$target/classes"; done < "$target/aars-main.lst"
while read -r a; do unpack "$a" "$target/test-classes"; done < "$target/aars-test.lst"

# 3. resources
extra+=(biz.eltara.mobile.components.design com.torletro.youcammakeup)
packages=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" \
  --extra-packages "$packages" -F "$target/android/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=biz.eltara.maquillador
EOF

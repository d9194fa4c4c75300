#!/usr/bin/env bash
# Resource pipeline, run by Maven in generate-sources.
# Unpacks every .aar that target/aars (compile) and target/aars-test (test) hold: its classes.jar goes into
# target/classes (test aars into target/test-classes), its res/ is handed to aapt with the app's own res/.
# aapt writes R (target/generated-sources/r) and the resources apk that Robolectric loads, and the
# test_config.properties that points Robolectric at them.
# Usage: build/resources.sh APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
pkg=$1
framework=$2
cd "$(dirname "$0")/.."
target=target
unpacked=$target/aars-unpacked
mkdir -p "$target/classes" "$target/test-classes" "$unpacked" "$target/generated-sources/r"

res_args=()
packages=()
unpack() { # $1 aars dir, $2 classes dir
  [ -d "$1" ] || return 0
  while IFS= read -r aar; do
    name=$(basename "$aar" .aar)
    case " ${seen:-} " in *" $name "*) continue ;; esac
    seen="${seen:-} $name"
    dir=$unpacked/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      # aapt (v1) refuses an explicit format="enum"/"flags" beside the enum/flag children that already say it
      [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's/<attr format="(enum|flags)" /<attr /g' {} +
    fi
    # a jar built against the old support library is rewritten to AndroidX (build/Jetify.java), as Jetifier does
    if [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -acE 'android/support/(annotation|v4/view|v7)/')" != 0 ]; then
      java -cp "$target/tools/*" build/Jetify.java "$dir/classes.jar" "$dir/classes-jetified.jar"
      mv "$dir/classes-jetified.jar" "$dir/classes.jar"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    [ -d "$dir/libs" ] && for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && packages+=("$p")
    fi
  done < <(find "$1" -name '*.aar' | sort)
}
unpack "$target/aars" "$target/classes"
unpack "$target/aars-test" "$target/test-classes"

assets=; [ -d src/main/assets ] && assets=src/main/assets
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)
apk=$(pwd)/$target/resources.ap_
# the manifest with the build's placeholders filled in, for aapt and Robolectric
manifest=$(pwd)/$target/AndroidManifest.xml
sed "s/\${applicationId}/$pkg/g" src/main/AndroidManifest.xml > "$manifest"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -S src/main/res "${res_args[@]}" \
  ${assets:+-A "$assets"} \
  -I "$framework" -J "$target/generated-sources/r" -F "$apk" \
  --custom-package "$pkg" ${extra:+--extra-packages "$extra"}

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$apk
android_merged_manifest=$manifest
android_custom_package=$pkg
EOF

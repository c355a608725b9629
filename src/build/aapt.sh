#!/usr/bin/env bash
# Run by pom.xml (generate-sources), after Maven has copied the app's AARs to target/aars and the
# tests' to target/test-aars. Unpacks each AAR, compiles the app's and the libraries' resources
# with Debian's aapt into R classes and target/resources.ap_, puts the libraries' classes into
# target/classes (the tests' into target/test-classes) and tells Robolectric where the manifest
# and the resources are.
set -euo pipefail
root=$(pwd)
out=$root/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aar" "$out/assets" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$out"/aars/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    if [ ! -f "$dir/AndroidManifest.xml" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        # aapt1 reads only <item type="id" .../>, not aapt2's <id .../> shorthand.
        find "$dir/res" -path '*/values*/*.xml' -exec \
            sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$out/classes" && jar xf "$jar")
        done
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$out/assets/"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

# The test libraries' AARs (Robolectric's androidx.test) bring classes only, for the tests.
for aar in "$out"/test-aars/*.aar; do
    [ -e "$aar" ] || continue
    dir=$out/test-aar/$(basename "$aar" .aar)
    if [ ! -f "$dir/classes.jar" ]; then
        mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
        (cd "$out/test-classes" && jar xf "$dir/classes.jar")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    "${res_args[@]}" -A "$out/assets" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" \
    --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.PeldaTro.missu.Photoeditor
EOF

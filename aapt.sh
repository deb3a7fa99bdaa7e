#!/bin/bash
# Run by Maven in generate-sources: unpacks each AAR of target/aars, puts its classes in
# target/classes and makes R (the app's and each AAR's) and target/resources.ap_ with Debian's aapt.
set -euo pipefail
aars=target/aar
mkdir -p "$aars" target/classes target/generated-sources/r
res=() packages=()
for aar in target/aars/*.aar; do
    dir="$aars/$(basename "$aar" .aar)"
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_

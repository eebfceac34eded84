#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1 (classes.jar, libs, R.txt, res) and builds, with
# Debian's aapt, the resource table that Robolectric loads and the R classes of the libraries.
# $2 is the app's src/main (AndroidManifest.xml and res).
set -euo pipefail
aars=$1
main=$2
cd "$aars"
resdirs=()
packages=()
for aar in *.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  mkdir "$dir"
  unzip -qqo "$aar" 'classes.jar' 'R.txt' 'AndroidManifest.xml' 'res/*' 'libs/*' -d "$dir" 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f)" ]; then
    # aapt 10 knows neither API 31's lStar nor the <id> tag.
    find "$dir/res" -name '*.xml' -exec sed -i -e '/<attr name="android:lStar"/d' \
      -e 's/ android:lStar="[^"]*"//g' -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    resdirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf r
mkdir r
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" \
  -S "$main/res" "${resdirs[@]}" -I /usr/share/android-framework-res/framework-res.apk -J r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
# The app's own R.java is committed with the ids that the code keeps.
rm r/com/evvezo/checklist/R.java

#!/usr/bin/env bash
# Unpacks the AARs; aapt makes R and target/app.ap_.
set -e
mkdir -p target/aars target/r
for aar in $(sed -n 's/^maven.dependency.*aar.path=//p' target/dependencies.properties); do
  dir=target/aars/$(basename "$aar")
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] || continue
  find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name/<item type="id" name/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's|"@id/|"@+id/|g' {} +
  res+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/app.ap_ --extra-packages "${packages#:}"

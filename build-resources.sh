set -e
t=target
rm -rf $t/res $t/public
mkdir -p $t/res/raw $t/res/drawable $t/public/values $t/test-classes
npm ci --legacy-peer-deps --ignore-scripts --no-audit --no-fund
for f in node_modules/@expo/vector-icons/build/vendor/react-native-vector-icons/Fonts/*.ttf node_modules/@react-navigation/elements/lib/module/assets/*.png; do
  case ${f##*/} in *@*) continue ;; *.ttf) d=raw ;; *) d=drawable ;; esac
  cp "$f" $t/res/$d/$(echo "${f%.*}" | tr A-Z/ a-z_ | tr -cd a-z0-9_).${f##*.}
done
awk 'BEGIN{print "<resources>"} / class /{c=$5} /=0x/{split($4, a, /[=;]/); if (c == "style") gsub("_", ".", a[1]); print "<public type=\"" c "\" name=\"" a[1] "\" id=\"" a[2] "\"/>"} END{print "</resources>"}' \
  src/main/java/com/galnenor/stockmistery/R.java > $t/public/values/public.xml
aapt package -f --auto-add-overlay --min-sdk-version 24 -M src/main/AndroidManifest.xml -I "$1" -S $t/public -S $t/res -S src/main/res -F $t/app.apk
cd $t && jar xf "$2" classes.jar && cd test-classes && jar xf ../classes.jar

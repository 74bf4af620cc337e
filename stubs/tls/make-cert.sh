#!/bin/sh
# Stand-in certificate (test/dev only): makes the stand-in server's self-signed certificate for every
# name in stubs/hosts (plus a wildcard for each parent domain) and the trust store the JVM is given
# (-Djavax.net.ssl.trustStore=stubs/tls/truststore.p12). Password: changeit. Run again after adding a host.
set -e
cd "$(dirname "$0")"
names=$(grep -v '^#' ../hosts | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u)
san=""
for n in $names; do
  san="$san,dns:$n"
  parent=${n#*.}
  case "$parent" in *.*|example) san="$san,dns:*.$parent" ;; esac
done
san=$(echo "${san#,}" | tr ',' '\n' | sort -u | paste -sd, -)
rm -f server.p12 truststore.p12 server.crt
keytool -genkeypair -alias stub-server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in server" \
  -ext "SAN=$san" -keystore server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub-server -keystore server.p12 -storepass changeit -rfc -file server.crt
keytool -importcert -noprompt -alias stub-server -file server.crt -keystore truststore.p12 -storetype PKCS12 -storepass changeit
echo "SAN: $san"

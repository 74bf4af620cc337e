#!/bin/sh
# Stand-in server start (test/dev only): compiles stubs/server with javac and runs it on 127.0.0.1:443
# (https) and :80 (http); needs root for those ports, or -Dstub.httpsPort/-Dstub.httpPort in JAVA_OPTS.
# Gson comes from the local Maven repository. When the app is built (target/classes), the legacy push
# SDK's own decoder is on the class path too. Stop it with Ctrl-C.
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
gson="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}"
out="$root/target/stub-server"
mkdir -p "$out"
javac -d "$out" -cp "$gson" "$root"/stubs/server/stubserver/*.java
cd "$root"
exec java $JAVA_OPTS -cp "$out:$gson:$root/target/classes" stubserver.StubServer "$root/stubs"

#!/bin/sh
# Starts and stops the stub backend (stubs/server): sh scripts/server.sh start|stop
# start builds the jar when missing or older than its sources, makes the key pair and the trust store
# on first use, starts the server in the background (log: stubs/server/target/server.log) and waits
# until it listens. STUB_OPTS passes JVM options, e.g. -Dstub.http.port=8080 -Dstub.https.port=8443.
set -e
cd "$(dirname "$0")/.."
S=stubs/server
T=$S/target
stop() {
    if [ -f "$T/server.pid" ]; then
        pid=$(cat "$T/server.pid")
        kill "$pid" 2>/dev/null || true
        i=0
        while kill -0 "$pid" 2>/dev/null && [ $i -lt 50 ]; do
            i=$((i + 1))
            sleep 0.1
        done
        rm -f "$T/server.pid"
    fi
}
case "$1" in
start)
    mkdir -p "$T"
    if [ ! -f "$T/stub-server.jar" ] || [ -n "$(find "$S/src" "$S/pom.xml" -newer "$T/stub-server.jar" | head -n 1)" ]; then
        out=$(mvn -q -B -f "$S/pom.xml" package 2>&1) || { echo "$out" >&2; exit 1; }
    fi
    if [ ! -f "$T/server.jks" ] || [ "$S/hosts" -nt "$T/server.jks" ]; then
        rm -f "$T/server.jks" "$T/truststore.jks"
        SAN=$(awk '$1 !~ /^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$S/hosts")
        keytool -genkeypair -keystore "$T/server.jks" -storepass changeit -keypass changeit -alias stub -keyalg RSA \
            -keysize 2048 -validity 3650 -dname "CN=stub server" -ext "SAN=$SAN,ip:127.0.0.1" 2>/dev/null
        keytool -exportcert -rfc -keystore "$T/server.jks" -storepass changeit -alias stub -file "$T/server.cer" 2>/dev/null
        keytool -importcert -noprompt -keystore "$T/truststore.jks" -storepass changeit -alias stub -file "$T/server.cer" 2>/dev/null
    fi
    stop
    java -Dstub.home="$S" $STUB_OPTS -jar "$T/stub-server.jar" > "$T/server.log" 2>&1 &
    echo $! > "$T/server.pid"
    i=0
    until grep -q "listening" "$T/server.log" 2>/dev/null; do
        if ! kill -0 "$(cat "$T/server.pid")" 2>/dev/null || [ $i -ge 60 ]; then
            cat "$T/server.log" >&2
            stop
            echo "stub server did not start" >&2
            exit 1
        fi
        i=$((i + 1))
        sleep 0.5
    done
    echo "stub server started (pid $(cat "$T/server.pid"), log $T/server.log, SMS codes $T/sms.txt)"
    ;;
stop)
    stop
    ;;
*)
    echo "usage: sh scripts/server.sh start|stop" >&2
    exit 2
    ;;
esac

#!/usr/bin/env bash
# Starts Debian's prosody for the com.chat XMPP module with stubs/prosody/prosody.cfg.lua:
# a self-signed certificate for chat.example (+ Java truststore /tmp/handan-prosody/truststore.jks,
# password changeit), c2s on 127.0.0.1:5222 with TLS required, and the two accounts the code uses:
# demo_user (XmppManager's login) and friend (the contact ChatActivity sends to).
# Stop: prosodyctl --config /tmp/handan-prosody/prosody.cfg.lua stop
set -euo pipefail
DIR=/tmp/handan-prosody
HOST=chat.example
CFG=$DIR/prosody.cfg.lua
FRIEND_PASSWORD=${FRIEND_PASSWORD:-friend_password}
HERE=$(cd "$(dirname "$0")" && pwd)

command -v prosodyctl >/dev/null || { echo "prosody missing: apt-get install -y prosody" >&2; exit 1; }
mkdir -p "$DIR/certs" "$DIR/data"
# the prosody user (prosodyctl switches to it when run as root) must be able to read the config
cp "$HERE/prosody.cfg.lua" "$CFG"

if [ ! -f "$DIR/certs/$HOST.crt" ] || [ ! -f "$DIR/certs/$HOST.key" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 \
        -keyout "$DIR/certs/$HOST.key" -out "$DIR/certs/$HOST.crt" \
        -subj "/CN=$HOST" -addext "subjectAltName=DNS:$HOST" 2>/dev/null
    rm -f "$DIR/truststore.jks"
fi
if [ ! -f "$DIR/truststore.jks" ]; then
    keytool -importcert -noprompt -alias "$HOST" -file "$DIR/certs/$HOST.crt" \
        -keystore "$DIR/truststore.jks" -storetype JKS -storepass changeit >/dev/null
fi

if [ "$(id -u)" = 0 ] && id prosody >/dev/null 2>&1; then
    chown -R prosody:prosody "$DIR/certs" "$DIR/data"
    chown prosody:prosody "$DIR"
fi

port_open() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }

if ! prosodyctl --config "$CFG" status >/dev/null 2>&1; then
    prosodyctl --config "$CFG" start
fi
for _ in $(seq 1 40); do
    port_open && break
    sleep 0.5
done
port_open || { echo "prosody is not listening on 127.0.0.1:5222, see $DIR/prosody.log" >&2; exit 1; }

prosodyctl --config "$CFG" register demo_user "$HOST" YOUR_PASSWORD
prosodyctl --config "$CFG" register friend "$HOST" "$FRIEND_PASSWORD"
echo "prosody running on 127.0.0.1:5222 ($HOST): demo_user / YOUR_PASSWORD, friend / $FRIEND_PASSWORD"
echo "truststore: -Djavax.net.ssl.trustStore=$DIR/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit"

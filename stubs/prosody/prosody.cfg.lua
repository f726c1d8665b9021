-- Stand-in XMPP server config for the com.chat module: Debian's prosody (0.12) on 127.0.0.1:5222, TLS
-- required, for the service name "chat.example" (hosts.properties xmpp.service). Used by start.sh, which
-- creates the directories, the certificate and the accounts.

admins = { }

modules_enabled = {
    "roster";
    "saslauth";
    "tls";
    "disco";
    "ping";
    "offline";
    "posix";
}

modules_disabled = {
    "s2s";
}

allow_registration = false

authentication = "internal_plain"
storage = "internal"

c2s_require_encryption = true
c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }

data_path = "/tmp/handan-prosody/data"
pidfile = "/tmp/handan-prosody/prosody.pid"

log = {
    info = "/tmp/handan-prosody/prosody.log";
}

VirtualHost "chat.example"
    ssl = {
        certificate = "/tmp/handan-prosody/certs/chat.example.crt";
        key = "/tmp/handan-prosody/certs/chat.example.key";
    }

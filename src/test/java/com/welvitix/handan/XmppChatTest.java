package com.welvitix.handan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.ui.ChatActivity;
import com.chat.utils.XmppManager;
import com.welvitix.handan.config.HostConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Needs prosody from stubs/prosody/start.sh (CI starts it); the contact is a plain Smack client. */
@RunWith(RobolectricTestRunner.class)
public class XmppChatTest {

    @Test
    public void typedMessageReachesTheContactAndHisReplyShowsAsABubble() throws Exception {
        // Base-36 nanoTime makes the texts unique to this run, so messages that prosody kept from
        // earlier runs cannot match.
        String stamp = Long.toString(System.nanoTime(), 36);
        // Smack's listener adds from its own thread while the test reads on the main thread.
        List<String> received = new CopyOnWriteArrayList<>();
        XMPPTCPConnection friend = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setHost(HostConfig.get("xmpp.host")).setPort(Integer.parseInt(HostConfig.get("xmpp.port")))
                .setServiceName(HostConfig.get("xmpp.service"))
                .setSecurityMode(ConnectionConfiguration.SecurityMode.required).build());
        friend.setPacketReplyTimeout(10000);
        ChatActivity a = null;
        try {
            friend.connect();
            friend.login("friend", "friend_password");
            // The listener goes on every chat, including the one the app opens, so the app's first
            // message is caught.
            ChatManager.getInstanceFor(friend).addChatListener((chat, local) ->
                    chat.addMessageListener((c, m) -> received.add(m.getBody())));

            a = Robolectric.setupActivity(ChatActivity.class);
            XmppManager xmpp = XmppManager.getInstance(a);
            assertTrue("demo_user did not log in to prosody", TestServer.idleUntil(() ->
                    xmpp.connection != null && xmpp.connection.isAuthenticated(), 20000));

            ((EditText) a.findViewById(com.chat.R.id.et_content)).setText("你好 " + stamp);
            a.findViewById(com.chat.R.id.txt_send).performClick();
            // The input must be cleared as soon as send is clicked, without idling.
            assertEquals("", ((EditText) a.findViewById(com.chat.R.id.et_content)).getText().toString());
            // The bubble must show at once, before any delivery.
            assertTrue(bubbles(a).contains("你好 " + stamp));
            assertTrue("friend got " + received, TestServer.idleUntil(() -> received.contains("你好 " + stamp), 20000));

            ChatManager.getInstanceFor(friend).createChat("demo_user@" + HostConfig.get("xmpp.service"), null)
                    .sendMessage("收到 " + stamp);
            // This is an effectively final copy for the lambdas, because a is assigned in the try.
            ChatActivity shown = a;
            assertTrue(TestServer.idleUntil(() -> bubbles(shown).contains("收到 " + stamp), 20000));

            // after the connection is made again, a reply still shows once
            xmpp.connection.disconnect();
            // The same connection object is reused, so a reply shown twice would mean a listener
            // was added again on reconnect.
            xmpp.connection.connect();
            assertTrue(TestServer.idleUntil(() -> xmpp.connection.isAuthenticated(), 20000));
            ChatManager.getInstanceFor(friend).createChat("demo_user@" + HostConfig.get("xmpp.service"), null)
                    .sendMessage("再见 " + stamp);
            assertTrue(TestServer.idleUntil(() -> bubbles(shown).contains("再见 " + stamp), 20000));
            // The extra 500 ms gives a duplicate bubble time to appear before counting.
            TestServer.idle(500);
            assertEquals(1, java.util.Collections.frequency(bubbles(shown), "再见 " + stamp));

            // while the server can't be reached a typed message shows as not sent; once it can, the app connects again
            try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
                // xmpp.port now names a port with nothing listening.
                System.setProperty("xmpp.port", String.valueOf(closed.getLocalPort()));
            }
            xmpp.connection.disconnect();
            ((EditText) a.findViewById(com.chat.R.id.et_content)).setText("没发出去 " + stamp);
            a.findViewById(com.chat.R.id.txt_send).performClick();
            // The failed message must show the failure text straight after the click.
            assertTrue(bubbles(a).contains("发送失败"));
            // The property is cleared before the check, so reconnecting uses the configured port
            // again.
            System.clearProperty("xmpp.port");
            assertTrue(xmpp.getConnections().isConnected());
        } finally {
            // Cleared again here so that a failed assertion does not leave the dead port for later
            // tests.
            System.clearProperty("xmpp.port");
            friend.disconnect();
            if (a != null) XmppManager.getInstance(a).disconnect();
        }
    }

    /** Texts shown in the message list (after a layout pass); hidden views are left out. */
    private static List<String> bubbles(ChatActivity a) {
        View list = a.findViewById(com.chat.R.id.list_message);
        // A fixed 1080x1920 pass makes the list create item views without a real frame; only items
        // that fit get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(list, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Every visible TextView is collected, not only message bodies, so callers test with
        // contains.
        if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}

package stubserver;

/**
 * Test helper: server data that no app call makes, an operator's further points products and the invitation money
 * that invited users' purchases would book (sign-up carries no invite code, so the API never books any).
 */
public final class ServerData {
    private ServerData() {
    }

    public static void addProduct(StubServer s, String name, int point) {
        // Changes are made while holding the server object's monitor.
        synchronized (s) {
            StubServer.Product p = new StubServer.Product();
            // nextId() returns a String, which must parse as an int here.
            p.id = Integer.parseInt(s.nextId());
            p.name = name;
            p.description = name;
            p.coverImage = s.baseUrl() + "files/product3.png";
            p.point = point;
            // Ten in stock, none taken.
            p.total = p.left = 10;
            s.products.add(p);
        }
    }

    public static void addMoney(StubServer s, String phone, int amount, String desc) {
        synchronized (s) {
            // A record is added for every user with this phone; an unknown phone adds nothing and
            // raises no error.
            for (StubServer.User u : s.users.values()) {
                if (!phone.equals(u.phone)) continue;
                StubServer.Record m = new StubServer.Record();
                m.id = s.nextId();
                m.user = u.id;
                // The amount is stored as text.
                m.amount = String.valueOf(amount);
                m.inOut = 1;
                m.desc = desc;
                m.create = System.currentTimeMillis();
                s.money.add(m);
            }
        }
    }
}

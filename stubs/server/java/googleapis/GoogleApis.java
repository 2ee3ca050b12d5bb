// Stand-in for the two Google services that verify a purchase, which can't be had here: the OAuth
// token endpoint (POST /o/oauth2/token gives an access token) and the Play Developer API's
// subscription resource (GET /androidpublisher/v3/applications/{package}/purchases/subscriptions/
// {sku}/tokens/{token}), answered only from the purchases the Play Store stand-in holds.
package googleapis;

import com.android.billingclient.api.PlayStore;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Instant;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.UUID;

import static contentserver.ContentServer.reply;

public final class GoogleApis {
    private final HttpServer server;

    private GoogleApis(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/o/oauth2/token", this::token);
        server.createContext("/androidpublisher/v3/applications/", this::subscription);
    }

    /** Starts both services on the port (0 for a free one). */
    public static GoogleApis start(int port) throws IOException {
        GoogleApis apis = new GoogleApis(port);
        apis.server.start();
        return apis;
    }

    public String tokenUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/o/oauth2/token";
    }

    public String playApiUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/androidpublisher/v3/applications/";
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        reply(exchange, 200, "{\"access_token\":\"" + UUID.randomUUID() + "\",\"token_type\":\"Bearer\",\"expires_in\":3599}");
    }

    /** The subscription bought with the token: running since the purchase for its product's period, at its price. */
    private void subscription(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        boolean authorized = exchange.getRequestHeaders().getFirst("Authorization") != null;
        Purchase purchase = parts.length >= 3 && authorized ? PlayStore.purchase(parts[parts.length - 1]) : null;
        if (purchase == null || !purchase.getSku().equals(parts[parts.length - 3])) {
            reply(exchange, authorized ? 404 : 401, "{}");
            return;
        }
        SkuDetails product = PlayStore.details(Collections.singletonList(purchase.getSku()), null).get(0);
        long expiry = Instant.ofEpochMilli(purchase.getPurchaseTime()).atOffset(ZoneOffset.UTC)
                .plus(Period.parse(product.getSubscriptionPeriod())).toInstant().toEpochMilli();
        try {
            JSONObject body = new JSONObject().put("startTimeMillis", purchase.getPurchaseTime())
                    .put("expiryTimeMillis", expiry).put("autoRenewing", purchase.isAutoRenewing())
                    .put("countryCode", "US").put("paymentState", 1).put("orderId", purchase.getOrderId())
                    .put("priceCurrencyCode", product.getPriceCurrencyCode()).put("priceAmountMicros", product.getPriceAmountMicros())
                    .put("acknowledgementState", purchase.isAcknowledged() ? 1 : 0);
            reply(exchange, 200, body.toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{}");
        }
    }
}

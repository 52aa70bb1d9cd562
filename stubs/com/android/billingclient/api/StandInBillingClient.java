package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Play Billing's client (com.android.billingclient:billing talks to the Play Store's
 * billing service, which is not rebuilt here), with only the members the app calls. It offers the
 * three supporter tiers at fixed prices and answers "unpaid": there is no purchase until a test's
 * own call to {@link #completePurchase} makes one, which reaches the app as the store's purchase
 * update would. Acknowledging a purchase marks it acknowledged. It sits in the library's package
 * to build {@link ProductDetails} from the store's JSON, as the library does.
 */
public final class StandInBillingClient extends BillingClient {
  private static final String[][] TIERS = {
      {"com.veldenex.homeorganizer.supporter.tier_1", "Supporter tier 1", "€1.99", "1990000"},
      {"com.veldenex.homeorganizer.supporter.tier_2", "Supporter tier 2", "€4.99", "4990000"},
      {"com.veldenex.homeorganizer.supporter.tier_3", "Supporter tier 3", "€9.99", "9990000"},
  };

  private final PurchasesUpdatedListener listener;
  // The purchases made, by product id, as the store's JSON.
  private final Map<String, JSONObject> purchases = Collections.synchronizedMap(new LinkedHashMap<>());
  private final List<BillingFlowParams> launched = Collections.synchronizedList(new ArrayList<>());

  public StandInBillingClient(PurchasesUpdatedListener listener) {
    this.listener = listener;
  }

  /** The purchase flows started, oldest first (nobody pays in them). */
  public List<BillingFlowParams> getLaunchedFlows() {
    return new ArrayList<>(launched);
  }

  /** Makes a paid, unacknowledged purchase of [productId] and tells the app's listener. */
  public Purchase completePurchase(String productId) throws JSONException {
    JSONObject json = new JSONObject()
        .put("orderId", "STAND-IN." + purchases.size())
        .put("productId", productId)
        .put("purchaseTime", System.currentTimeMillis())
        .put("purchaseState", 0)
        .put("purchaseToken", "stand-in-token-" + productId)
        .put("quantity", 1)
        .put("acknowledged", false);
    purchases.put(productId, json);
    // The signature is empty, where Play signs each purchase's JSON. The token is the same for
    // every purchase of one product.
    Purchase purchase = new Purchase(json.toString(), "");
    listener.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase));
    return purchase;
  }

  private static BillingResult result(int code) {
    return BillingResult.newBuilder().setResponseCode(code).build();
  }

  @Override
  public void startConnection(BillingClientStateListener stateListener) {
    // Answers at once on the caller's thread; the real client answers later, once it is connected
    // to the Play Store.
    stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
  }

  @Override
  public boolean isReady() {
    // True even after endConnection, which leaves the real client not ready.
    return true;
  }

  @Override
  public int getConnectionState() {
    return ConnectionState.CONNECTED;
  }

  @Override
  public void endConnection() {
  }

  @Override
  public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
    // Offers all three tiers whatever products the params ask for; Play answers only the ones
    // requested.
    List<ProductDetails> details = new ArrayList<>();
    try {
      for (String[] tier : TIERS) {
        JSONObject offer = new JSONObject()
            .put("formattedPrice", tier[2])
            .put("priceAmountMicros", Long.parseLong(tier[3]))
            .put("priceCurrencyCode", "EUR");
        details.add(new ProductDetails(new JSONObject()
            .put("productId", tier[0])
            .put("type", ProductType.INAPP)
            .put("title", tier[1])
            .put("name", tier[1])
            .put("description", tier[1])
            .put("oneTimePurchaseOfferDetails", offer)
            .toString()));
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK), details);
  }

  @Override
  public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
    List<Purchase> held = new ArrayList<>();
    try {
      for (JSONObject json : new ArrayList<>(purchases.values())) {
        held.add(new Purchase(json.toString(), ""));
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK), held);
  }

  /** Play shows its purchase sheet here; in the stand-in nobody pays, so the flow is cancelled. */
  @Override
  public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
    launched.add(params);
    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
    return result(BillingResponseCode.OK);
  }

  @Override
  public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
    int code = BillingResponseCode.ITEM_NOT_OWNED;
    synchronized (purchases) {
      for (JSONObject json : purchases.values()) {
        if (params.getPurchaseToken().equals(json.optString("purchaseToken"))) {
          try {
            json.put("acknowledged", true);
          } catch (JSONException e) {
            throw new IllegalStateException(e);
          }
          code = BillingResponseCode.OK;
        }
      }
    }
    ackListener.onAcknowledgePurchaseResponse(result(code));
  }

  // The members below are not called by the app.

  @Override
  public BillingResult isFeatureSupported(String feature) {
    return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
  }

  @Override
  public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener dialogListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener dialogListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener messageListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener detailsListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener detailsListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener configListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener availabilityListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener availabilityListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener historyListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener historyListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void queryPurchasesAsync(String productType, PurchasesResponseListener purchasesListener) {
    throw new UnsupportedOperationException("not called by the app");
  }

  @Override
  public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
    throw new UnsupportedOperationException("not called by the app");
  }
}

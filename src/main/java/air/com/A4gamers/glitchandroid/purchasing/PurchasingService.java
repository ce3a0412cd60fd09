package air.com.A4gamers.glitchandroid.purchasing;

/**
 * In-app purchasing through the device's app store.
 */
public class PurchasingService {
}

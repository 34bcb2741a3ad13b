/*
 * Stand-in for an app store's billing service, which the desktop does not have. It takes no
 * payment, so it answers every purchase as unpaid; only a test's own call to answerPaid may
 * change that.
 */
package billing;

public final class BillingService {

    private static volatile boolean paid;

    private BillingService() {
    }

    /** For tests only: makes purchase answer paid (true) or unpaid (false). */
    public static void answerPaid(boolean value) {
        paid = value;
    }

    /** Asks the store to charge for the item; true only when it was paid for. */
    public static boolean purchase(String item) {
        return paid;
    }
}

// Stand-in for FastPay (top.limuyang2.basepaylibrary) BasePayObserver, only the members this app calls.
package top.limuyang2.basepaylibrary;

public interface BasePayObserver {

    default void onChanged(PayResource payResource) {
        switch (payResource.status) {
            case SUCCESS:
                onSuccess();
                onComplete();
                break;
            case FAILED:
                onFailed(payResource.message);
                onComplete();
                break;
            case CANCEL:
                onCancel();
                break;
        }
    }

    void onSuccess();

    void onFailed(String message);

    void onCancel();

    void onComplete();
}

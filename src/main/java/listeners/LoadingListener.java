package listeners;

public interface LoadingListener {

    void onShowLoading();

    void onHideLoading();
}

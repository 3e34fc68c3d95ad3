package app.chat;

public final class UidErrorConsumer extends dl.j_2 implements cl.p_2 {
    public final ImageDetailPresenter presenter;

    public UidErrorConsumer(ImageDetailPresenter imageDetailPresenter) {
        super(2);
        this.presenter = imageDetailPresenter;
    }

    @Override
    public final Object k(Object object, Object object2) {
        String uid = (String) object;
        Throwable e = (Throwable) object2;

        // A null uid is shown as an empty status instead of being passed on to the view.
        this.presenter.imageDetailView.setStatus(uid == null ? "" : uid);
        return tk.i_2.a;
    }
}

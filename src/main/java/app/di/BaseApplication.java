package app.di;

import com.ixnenix.specializedenglishgrammar.App;

public abstract class BaseApplication extends o.x.b implements q.a.b.b {
    public final q.a.a.c.c.c componentHolder = new q.a.a.c.c.c(new q.a.a.c.c.d() {
        @Override
        public Object a() {
            return DaggerAppComponent.builder()
                    .appModule(new q.a.a.c.d.a(BaseApplication.this))
                    .build();
        }
    });

    @Override
    public final Object a() {
        return componentHolder.a();
    }

    @Override
    public void onCreate() {
        ((AppComponent) componentHolder.a()).inject((App) this);

        super.onCreate();
    }
}

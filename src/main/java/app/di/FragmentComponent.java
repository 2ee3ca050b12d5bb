package app.di;

/**
 * Because it extends AppComponent, implementations must also provide inject(App).
 */
public abstract class FragmentComponent implements
        AppComponent,
        q.a.a.c.c.b.b_2,
        q.a.b.a {
}

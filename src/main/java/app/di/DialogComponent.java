package app.di;

/**
 * Has no members. Its contract is only the two interfaces listed.
 */
public abstract class DialogComponent implements
        q.a.a.c.b.d.b,
        q.a.b.a {
}

package app.di;

/**
 * Declares no members of its own. Its contract is only the interfaces listed.
 */
public abstract class ServiceComponentBase implements
        q.a.a.b.a,
        q.a.a.c.c.a.a_2,
        q.a.a.c.c.b.d,
        q.a.b.a {
}

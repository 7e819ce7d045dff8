/*
 * Presenter exposes a name, a content identifier and a start call, plus setters for a Handler and
 * a Listener. Its nested callbacks form a tree walk. Listener.onCreate yields a Visitor for an
 * identifier and source, and a Visitor's onCollection yields a Collector. Visitor and Collector
 * both return a Visitor from onNested for a nested entry, and Collector ends with onEnd.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public interface Presenter {

    interface Listener {
        void onStart();

        Visitor onCreate(@NotNull Nd.b_2 id, @NotNull td.b_2 source);
    }

    public interface Collector {
        void onEnd();

        void onReference(@NotNull Nd.b_2 id, @NotNull Nd.f_2 name);

        void onLiteral(@NotNull Sd.f_2 literal);

        Visitor onNested(@NotNull Nd.b_2 id);

        void onValue(Object value);
    }

    public interface Visitor {
        void onBegin();

        Collector onCollection(Nd.f_2 name);

        void onReference(Nd.f_2 name, @NotNull Nd.b_2 id, @NotNull Nd.f_2 entry);

        void onLiteral(Nd.f_2 name, @NotNull Sd.f_2 literal);

        void onValue(Nd.f_2 name, Object value);

        Visitor onNested(@NotNull Nd.b_2 id, Nd.f_2 name);
    }

    @NotNull
    String getName();

    @NotNull
    Nd.b_2 getContent();

    @NotNull
    Hd.a_2 onStart();

    void setHandler(@NotNull Handler handler);

    void setListener(@NotNull Listener listener);
}

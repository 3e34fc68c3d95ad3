package app.support;

import java.util.ArrayList;

import model.Message;
import model.Operation;

/**
 * One class serves several mapping roles. Kind 0 maps an operation in apply, and every other kind
 * takes the snapshot branch.
 */
public final class SnapshotMapper implements wj.f_2, wj.c_2 {
    public static final SnapshotMapper operationMapper;
    public static final SnapshotMapper snapshotMapper;
    public static final SnapshotMapper pairMapper;
    public final int kind;

    static {
        operationMapper = new SnapshotMapper(0);
        snapshotMapper = new SnapshotMapper(1);
        pairMapper = new SnapshotMapper(2);
    }

    public SnapshotMapper(int kind) {
        this.kind = kind;
    }

    @Override  // wj.c_2
    public final Object a(Object arg1, Object arg2) {
        // Pairs the two strings in argument order, whatever the kind.
        String s = (String)arg1;
        String image = (String)arg2;
        return new tk.d_2<>(s, image);
    }

    @Override  // wj.f_2
    public final Object apply(Object arg9) {
        switch(this.kind) {
            case 0: {
                Operation op = (Operation)arg9;
                Message message = dl.p_2.j((kg.b_2)op.value);
                ag.a_2.f("Operacion " + op.type + " -> " + message);
                return new Operation<>(op.type, message);
            }
            default: {
                kg.b_2 dataSnapshot = (kg.b_2)arg9;
                Iterable<kg.b_2> elements = dataSnapshot.c();
                ArrayList collection = new ArrayList<>(uk.e_2.J(elements));
                // A child with no image path still adds a null entry, so the list keeps one slot
                // per child, in order.
                for(kg.b_2 node : elements) {
                    String path = node.e(new ImagePathField());
                    gk.h_2 single;
                    if(path != null) {
                        single = new gk.h_2<>(dl.p_2.b(dl.p_2.o(path)), new WallpaperUrlMapper(node));
                    }
                    else {
                        single = null;
                    }

                    collection.add(single);
                }

                return new gk.n_2<>(collection);
            }
        }
    }
}

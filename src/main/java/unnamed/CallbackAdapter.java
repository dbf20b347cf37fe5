/*
 * Wraps a target object as a no-argument Kotlin function: invoke casts the target to
 * androidx.activity.a, calls e on it and returns Unit. Equality compares arity, target and the
 * delegate class reference, and hashCode uses only the delegate plus fixed constants, so adapters
 * that are equal hash alike. The transient peer field is set lazily to the adapter itself by
 * equals and toString, and toString forwards to it when it points elsewhere.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;

public final class CallbackAdapter implements Function0<Object>, Serializable {
    public transient CallbackAdapter peer;
    public final int kind;
    public final Object target;
    public final boolean kotlinReflection;
    public final int arity;

    /**
     * arity is fixed at 0 to match Function0, and kotlinReflection at false, which getDelegate
     * depends on.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.kotlinReflection = false;
        this.arity = 0;
    }

    /**
     * The only constructor sets kotlinReflection to false, so this always returns a
     * ClassReference for androidx.activity.a.
     */
    public final KDeclarationContainer getDelegate() {
        if (this.kotlinReflection) {
            return new EmptyClassRef();
        }
        return new ClassReference(androidx.activity.a.class);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // kind is not compared, so two adapters of different kinds around the same target are
        // equal.
        if (obj instanceof CallbackAdapter) {
            CallbackAdapter other = (CallbackAdapter) obj;
            if (this.arity == other.arity && Intrinsics.areEqual(this.target, other.target) && getDelegate().equals(other.getDelegate())) {
                return true;
            }
        } else {
            // Any object that is not a CallbackAdapter yields false here.
            if (!(obj instanceof CallbackAdapter)) {
                return false;
            }
            CallbackAdapter peerAdapter = this.peer;
            if (peerAdapter == null) {
                this.peer = this;
                peerAdapter = this;
            }
            return obj.equals(peerAdapter);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Target and kind are left out, so adapters with different targets share one hash; this
        // stays consistent with equals.
        return (getDelegate().hashCode() * 31 + 986734966) * 31 + 1065238079;
    }

    @Override
    public final String toString() {
        // An unset peer is pointed at this adapter, so the fixed text below is returned; a peer
        // set to another adapter receives the call instead.
        CallbackAdapter peerAdapter = this.peer;
        if (peerAdapter == null) {
            peerAdapter = this;
            this.peer = this;
        }
        if (peerAdapter != this) {
            return peerAdapter.toString();
        }
        return "function updateEnabledCallbacks (Kotlin reflection is not available)";
    }

    // Both kinds call updateEnabledCallbacks on the target.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((androidx.activity.a) this.target).e();
                return Unit.INSTANCE;
            default:
                ((androidx.activity.a) this.target).e();
                return Unit.INSTANCE;
        }
    }
}

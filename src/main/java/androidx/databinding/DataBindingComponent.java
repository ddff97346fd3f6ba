package androidx.databinding;

/**
 * The component the Impls receive. The app's binding adapters are all static, so it declares no
 * getters.
 */
public interface DataBindingComponent {
}

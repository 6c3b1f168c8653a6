package android.databinding;

/**
 * The component the data binding compiler generates into each app; it holds the instance binding
 * adapters, and this app has none.
 */
public interface DataBindingComponent {
}

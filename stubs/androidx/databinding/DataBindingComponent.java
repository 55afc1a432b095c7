// Stands in for the interface the databinding compiler generates per app (the app's binding adapters are all static, so it is empty).
package androidx.databinding;

public interface DataBindingComponent {
}

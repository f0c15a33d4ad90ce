// Stand-in for androidx.navigation.fragment.FragmentNavigator (AndroidX navigation-fragment, served
// only from Google's repository): here only its Extras, the shared elements (view to transition
// name) a fragment navigation carries.
package androidx.navigation.fragment;

import android.view.View;

import androidx.navigation.Navigator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library's FragmentNavigator, a Navigator that shows fragment destinations, this class
 * cannot be made and only holds Extras.
 */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    public static final class Extras implements Navigator.Extras {
        private final LinkedHashMap<View, String> sharedElements;

        public Extras(Map<View, String> sharedElements) {
            this.sharedElements = new LinkedHashMap<>(sharedElements);
        }

        public Map<View, String> getSharedElements() {
            return Collections.unmodifiableMap(sharedElements);
        }

        public static final class Builder {
            private final LinkedHashMap<View, String> sharedElements = new LinkedHashMap<>();

            public Builder addSharedElement(View sharedElement, String name) {
                sharedElements.put(sharedElement, name);
                return this;
            }

            public Builder addSharedElements(Map<View, String> elements) {
                sharedElements.putAll(elements);
                return this;
            }

            public Extras build() {
                return new Extras(sharedElements);
            }
        }
    }
}

// Stand-in for Google Analytics' HitBuilders: each builder collects a hit's fields into a map.
package com.google.android.gms.analytics;

import java.util.Map;
import java.util.TreeMap;

public class HitBuilders {
	public static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> fields = new TreeMap<>();

		/**
		 * This stub stores plain keys such as type and category, unlike the library, whose built
		 * maps use parameter keys starting with an ampersand.
		 */
		HitBuilder(String type) {
			set("type", type);
		}

		@SuppressWarnings("unchecked")
		T set(String name, Object value) {
			fields.put(name, String.valueOf(value));
			return (T) this;
		}

		public T setCategory(String category) {
			return set("category", category);
		}

		public T setLabel(String label) {
			return set("label", label);
		}

		public T setValue(long value) {
			return set("value", value);
		}

		public Map<String, String> build() {
			return new TreeMap<>(fields);
		}
	}

	public static class EventBuilder extends HitBuilder<EventBuilder> {
		public EventBuilder() {
			super("event");
		}

		public EventBuilder setAction(String action) {
			return set("action", action);
		}
	}

	public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
		public AppViewBuilder() {
			super("screenview");
		}
	}

	public static class TimingBuilder extends HitBuilder<TimingBuilder> {
		public TimingBuilder() {
			super("timing");
		}

		public TimingBuilder setVariable(String variable) {
			return set("variable", variable);
		}
	}
}

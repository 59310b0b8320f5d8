package app.task;

import app.convert.ConverterEntry;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registry of entries, filled from a JSON array or created empty.
 */
public final class TypeRegistry {

  public final ArrayList items;

  public TypeRegistry(JSONArray source) {
    ArrayList items = new ArrayList<>();
    if (source != null) {
      for (int i = 0; i < source.length(); ++i) {
        // Elements that are not JSON objects are skipped, so items can be shorter than the array.
        JSONObject jsonObject1 = source.optJSONObject(i);
        if (jsonObject1 != null) {
          items.add(new CastTask(jsonObject1));
        }
      }
    }
    this.items = items;
  }

  public ArrayList getItems() {
    return items;
  }


  /**
   * Returns {@code to} once if it is directly assignable from {@code from}; otherwise returns
   * {@code to} once for every registered entry that handles the pair.
   */
  public synchronized ArrayList findAssignable(Class from, Class to) {
    ArrayList found = new ArrayList<>();

    // A direct match returns a single element and skips the registry.
    if (to.isAssignableFrom(from)) {
      found.add(to);
      return found;
    }

    for (ConverterEntry item : (ArrayList<ConverterEntry>) items) {

      if (item.fromType.isAssignableFrom(from) &&
              to.isAssignableFrom(item.toType)) {
        // Adds to, not item.toType, so the list holds one copy per matching entry. An empty list
        // means no match.
        found.add(to);
      }
    }

    return found;
  }

  /**
   * kind does not change the result, because every branch creates an empty list.
   */
  public TypeRegistry(int kind) {
    switch (kind) {
      case 2:
        items = new ArrayList<>();
        return;
      default:
        items = new ArrayList<>();
        return;
    }
  }
}

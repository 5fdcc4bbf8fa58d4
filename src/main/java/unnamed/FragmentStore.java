/*
 * Tracks fragments in two collections: the active map, keyed by each fragment's mWho id, and the
 * added list. makeActive and makeInactive change the map and keep the retained store in step with
 * mRetainInstance. addToAdded and removeFromAdded change the list together with the fragment's
 * mAdded flag. Writes to and copies of the added list lock on the list itself, while the active
 * map is never locked.
 */
package unnamed;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FragmentStore {
    
 public RetainedStore retainedStore;
 /**
  * A key mapped to null marks a fragment made inactive; removeNullActive drops such keys, and the
  * readers either skip the nulls or pass them on.
  */
 public final HashMap<String, FragmentStateManager> active = new HashMap<>();
 public final ArrayList<Fragment> added = new ArrayList<>();
 
 public void removeFromAdded(Fragment obj0) {
  synchronized (this.added) {
   this.added.remove(obj0);
  }
  obj0.mAdded = false;
 }
 
 public void makeInactive(FragmentStateManager stateManager) {
  Fragment fragment = stateManager.fragment;
  if (fragment.mRetainInstance) {
   this.retainedStore.unretain(fragment);
  }

  // Null is put instead of removing the key, so the id stays in the map; the log line runs only if
  // a non-null manager was replaced.
  FragmentStateManager stateManager2 = (FragmentStateManager) this.active.put(fragment.mWho, null);
  if (stateManager2 == null) {
    return;
  }

  boolean i6 = FragmentLog.isLoggable(2);
  if (i6) {
    Log.v("FragmentManager", "Removed fragment from active set " + fragment);
  }
 }
 
 public void makeActive(FragmentStateManager obj) {
  Fragment fragment = obj.fragment;
  boolean isActive = isActive(fragment.mWho);
  // An id that already maps to a non-null manager is left alone, with no retain update and no log.
  if (isActive) {
    return;
  }

  this.active.put(fragment.mWho, obj);
  // A retain change made while detached is applied now that the fragment is active, and the flag
  // is cleared so it is applied once.
  if (fragment.mRetainInstanceChangedWhileDetached) {
    if (fragment.mRetainInstance) {
      this.retainedStore.retain(fragment);
    } else {
      this.retainedStore.unretain(fragment);
    }
    fragment.mRetainInstanceChangedWhileDetached = false;
  }

  boolean i5 = FragmentLog.isLoggable(2);
  if (i5) {
    Log.v("FragmentManager", "Added fragment to active set " + fragment);
  }
 }
 
 public List<Fragment> getActiveFragments() {
  ArrayList<Fragment> arr0 = new ArrayList<>();
  Iterator it = this.active.values().iterator();
  while (it.hasNext()) {
    FragmentStateManager manager = (FragmentStateManager)it.next();
    if (manager != null) {
      arr0.add(manager.fragment);
    } else {
      // Null placeholders are kept, so the list has one entry per map key, including inactive ids.
      arr0.add(null);
    }
  }
  return arr0;
 }
 
 public List<FragmentStateManager> getActiveFragmentStates() {
  ArrayList<FragmentStateManager> arr0 = new ArrayList<>();
  Iterator it = this.active.values().iterator();
  while (it.hasNext()) {
    FragmentStateManager manager = (FragmentStateManager)it.next();
    if (manager != null) {
      arr0.add(manager);
    }
  }
  return arr0;
  
 }
 
 public FragmentStateManager getFragmentState(String string) {
  return (FragmentStateManager)this.active.get(string);
 }
 
 public List<Fragment> getAddedFragments() {
  // The emptiness check runs outside the lock; a non-empty list is copied under the lock, giving
  // callers a snapshot.
  if (this.added.isEmpty()) {
    return Collections.emptyList();
  }
  synchronized (this.added) {
    return new ArrayList<>(this.added);
  }
 }

 public Fragment findActiveFragment(String string) {
  Iterator iterator = this.active.values().iterator();
  while (iterator.hasNext()) {
   FragmentStateManager fragmentStateManager = (FragmentStateManager)iterator.next();
   if (fragmentStateManager == null) continue;
   Fragment fragment = fragmentStateManager.fragment.findFragmentByWho(string);
   if (fragment == null) continue;
   return fragment;
  }
  return null;
 }
 
 public Fragment getActiveFragmentByWho(String string) {
  FragmentStateManager fragmentStateManager = (FragmentStateManager)this.active.get(string);
  if (fragmentStateManager == null) {
    return null;
  }
  return fragmentStateManager.fragment;
}

 public boolean isActive(String string) {
  FragmentStateManager manager = (FragmentStateManager) this.active.get(string);

  if (manager != null) {
    return true;
  }
  return false;
 }

 public void removeNullActive() {
  this.active.values().removeAll(Collections.singleton(null));
 }
 
 public void addToAdded(Fragment fragment) {
  // The duplicate check runs before the lock is taken; adding a fragment twice throws
  // IllegalStateException.
  if (this.added.contains(fragment)) {
    throw new IllegalStateException("Fragment already added: " + fragment);
  }
  synchronized (this.added) {
    this.added.add(fragment);
  }
  fragment.mAdded = true;
 }

}

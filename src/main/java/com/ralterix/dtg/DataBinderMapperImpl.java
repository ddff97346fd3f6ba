/*
 * Lets data binding turn a layout id plus an inflated view into the matching generated binding
 * class. A static table maps each known layout id to a private code from 1 to 15, and
 * getDataBinder switches on that code, checks that the root view's tag is the exact expected
 * string and builds the binding. getLayoutId goes the other way, from tag string back to layout
 * id, and convertBrIdToString turns BR numbers into property names. Both lookup tables are filled
 * once in static initializers and only read afterwards.
 */
package com.ralterix.dtg;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralterix.dtg.databinding.ActivityLoginBindingImpl;
import com.ralterix.dtg.databinding.FragmentDaysBindingImpl;
import com.ralterix.dtg.databinding.FragmentDetailsBindingImpl;
import com.ralterix.dtg.databinding.FragmentDownloadBindingImpl;
import com.ralterix.dtg.databinding.FragmentHomeBindingImpl;
import com.ralterix.dtg.databinding.FragmentManualBindingImpl;
import com.ralterix.dtg.databinding.FragmentRiskBindingImpl;
import com.ralterix.dtg.databinding.FragmentUploadBindingImpl;
import com.ralterix.dtg.databinding.ItemDaysBindingImpl;
import com.ralterix.dtg.databinding.ItemDetailsBindingImpl;
import com.ralterix.dtg.databinding.ItemDownloadBindingImpl;
import com.ralterix.dtg.databinding.ItemDriveBindingImpl;
import com.ralterix.dtg.databinding.ItemManualBindingImpl;
import com.ralterix.dtg.databinding.ItemRiskBindingImpl;
import com.ralterix.dtg.databinding.ItemUploadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is handled by three lookups that must agree: INTERNAL_LAYOUT_ID_LOOKUP, a switch
 * case in getDataBinder, and an entry in InnerLayoutIdLookup; adding a layout to only one of them
 * leaves its binding unreachable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder uses 0 to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_FRAGMENTDAYS = 2;

  private static final int LAYOUT_FRAGMENTDETAILS = 3;

  private static final int LAYOUT_FRAGMENTDOWNLOAD = 4;

  private static final int LAYOUT_FRAGMENTHOME = 5;

  private static final int LAYOUT_FRAGMENTMANUAL = 6;

  private static final int LAYOUT_FRAGMENTRISK = 7;

  private static final int LAYOUT_FRAGMENTUPLOAD = 8;

  private static final int LAYOUT_ITEMDAYS = 9;

  private static final int LAYOUT_ITEMDETAILS = 10;

  private static final int LAYOUT_ITEMDOWNLOAD = 11;

  private static final int LAYOUT_ITEMDRIVE = 12;

  private static final int LAYOUT_ITEMMANUAL = 13;

  private static final int LAYOUT_ITEMRISK = 14;

  private static final int LAYOUT_ITEMUPLOAD = 15;

  /**
   * Sized for its 15 entries, which the static block below puts in when the class is loaded.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_days, LAYOUT_FRAGMENTDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_details, LAYOUT_FRAGMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, LAYOUT_FRAGMENTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual, LAYOUT_FRAGMENTMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_risk, LAYOUT_FRAGMENTRISK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload, LAYOUT_FRAGMENTUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_days, LAYOUT_ITEMDAYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_details, LAYOUT_ITEMDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download, LAYOUT_ITEMDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_drive, LAYOUT_ITEMDRIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manual, LAYOUT_ITEMMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_risk, LAYOUT_ITEMRISK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload, LAYOUT_ITEMUPLOAD);
  }

  /**
   * Returns null when the layout id is not in the table, and throws when the layout is known but
   * the view carries no tag or a tag other than the one expected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0, which skips the whole block and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view confirms that the view really came from the layout whose id was
      // passed in.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // For example, a view inflated from fragment_days maps to code 2 here, and only the tag
          // string "layout/fragment_days_0" makes it build FragmentDaysBindingImpl.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a view inflated from a different
          // layout can be told apart from one with a damaged tag.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAYS: {
          if ("layout/fragment_days_0".equals(tag)) {
            return new FragmentDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_days is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILS: {
          if ("layout/fragment_details_0".equals(tag)) {
            return new FragmentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOWNLOAD: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new FragmentDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUAL: {
          if ("layout/fragment_manual_0".equals(tag)) {
            return new FragmentManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRISK: {
          if ("layout/fragment_risk_0".equals(tag)) {
            return new FragmentRiskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_risk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOAD: {
          if ("layout/fragment_upload_0".equals(tag)) {
            return new FragmentUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAYS: {
          if ("layout/item_days_0".equals(tag)) {
            return new ItemDaysBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_days is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILS: {
          if ("layout/item_details_0".equals(tag)) {
            return new ItemDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOAD: {
          if ("layout/item_download_0".equals(tag)) {
            return new ItemDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVE: {
          if ("layout/item_drive_0".equals(tag)) {
            return new ItemDriveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_drive is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMANUAL: {
          if ("layout/item_manual_0".equals(tag)) {
            return new ItemManualBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_manual is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRISK: {
          if ("layout/item_risk_0".equals(tag)) {
            return new ItemRiskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_risk is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOAD: {
          if ("layout/item_upload_0".equals(tag)) {
            return new ItemUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload is invalid. Received: " + tag);
        }
      }
    }
    // Also reached when the code matches no case, so a table entry without a case returns null
    // rather than throwing.
    return null;
  }

  /**
   * Variant for a layout whose root gives several views; only the first view's tag is checked, and
   * no layout here is built from several views, so this returns null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, so no out-of-bounds access can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for both unknown and known layout ids when the tag is present.
    return null;
  }

  /**
   * Turns a view tag such as "layout/item_risk_0" back into its layout id, using the same strings
   * that getDataBinder compares against.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returns early because HashMap.get(null) would otherwise search for a null key.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 stands for both a null tag and an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the property name for a BR number, for example 5 gives "etasPw"; a number with no
   * entry gives null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns one more mapper, from the library's base adapters, so its bindings can be found along
   * with the ones handled here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the reverse of the constants in BR; each number and name here must match a BR field for
   * convertBrIdToString to give the right name.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 matches the twelve entries below, numbered 0 to 11.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "autoLogin");
      sKeys.put(2, "dayInfo");
      sKeys.put(3, "downloadHistory");
      sKeys.put(4, "etasId");
      sKeys.put(5, "etasPw");
      sKeys.put(6, "fragment");
      sKeys.put(7, "loginActivity");
      sKeys.put(8, "risk");
      sKeys.put(9, "tripFile");
      sKeys.put(10, "uploadHistory");
      sKeys.put(11, "viewModel");
    }
  }

  /**
   * Held in a nested class, so the map is filled the first time getLayoutId reads it rather than
   * when DataBinderMapperImpl itself is loaded.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key is the same tag string that the matching case in getDataBinder compares against,
      // so the two must be changed together.
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/fragment_days_0", R.layout.fragment_days);
      sKeys.put("layout/fragment_details_0", R.layout.fragment_details);
      sKeys.put("layout/fragment_download_0", R.layout.fragment_download);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_manual_0", R.layout.fragment_manual);
      sKeys.put("layout/fragment_risk_0", R.layout.fragment_risk);
      sKeys.put("layout/fragment_upload_0", R.layout.fragment_upload);
      sKeys.put("layout/item_days_0", R.layout.item_days);
      sKeys.put("layout/item_details_0", R.layout.item_details);
      sKeys.put("layout/item_download_0", R.layout.item_download);
      sKeys.put("layout/item_drive_0", R.layout.item_drive);
      sKeys.put("layout/item_manual_0", R.layout.item_manual);
      sKeys.put("layout/item_risk_0", R.layout.item_risk);
      sKeys.put("layout/item_upload_0", R.layout.item_upload);
    }
  }
}

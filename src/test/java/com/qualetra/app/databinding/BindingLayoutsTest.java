/*
 * Checks that every generated binding class in this package inflates its layout and fills each
 * public view and included-binding field, under Robolectric with a Material Components theme.
 * bindingClasses lists the compiled-class directory, inflateThrough calls each class's static
 * inflate by reflection, and assertViewsFound walks the result's public fields. View-binding
 * classes are checked in one test. The abstract data-binding bases are checked in another, which
 * is skipped unless DataBinderMapperImpl is on the classpath and also checks which concrete
 * classes one layout and its includes get.
 */
package com.qualetra.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.qualetra.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout inflates through its binding class and every view the binding declares is found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

  /**
   * Material Components widgets need a Material Components theme to inflate, so every layout goes
   * through this themed context.
   */
  private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(
      RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));

  /** The binding classes of this package that are in the build. */
  private static List<Class<?>> bindingClasses() throws Exception {
    // The package directory is found from one known class file, so the scan needs the compiled
    // classes as plain files in a directory.
    File dir = new File(BindingLayoutsTest.class.getClassLoader()
        .getResource("com/qualetra/app/databinding/ActivityPreviewSelectBinding.class").toURI()).getParentFile();
    List<Class<?>> classes = new ArrayList<>();
    for (String name : dir.list()) {
      // Inner classes and test classes such as this one are skipped; the substring drops the six
      // characters of ".class", so "ActivityPreviewSelectBinding.class" becomes
      // "ActivityPreviewSelectBinding".
      if (name.endsWith(".class") && !name.contains("$") && !name.endsWith("Test.class")) {
        classes.add(Class.forName("com.qualetra.app.databinding." + name.substring(0, name.length() - 6)));
      }
    }
    return classes;
  }

  private Object inflateThrough(Class<?> bindingClass) throws Exception {
    // Each generated binding has a static inflate(LayoutInflater, ViewGroup, boolean); the
    // throwaway FrameLayout lets root layout params resolve while false keeps the view unattached.
    Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
    return inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()), false);
  }

  /** Fails with the class and field name of the first view (or included binding) not found. */
  private static void assertViewsFound(Class<?> bindingClass, Object binding) throws Exception {
    assertNotNull(bindingClass.getSimpleName(), ((ViewBinding) binding).getRoot());
    // getFields yields only public fields, inherited ones included; fields of other types, such as
    // data-binding variables, go unchecked.
    for (Field field : bindingClass.getFields()) {
      if (Modifier.isStatic(field.getModifiers())) {
        continue;
      }
      if (View.class.isAssignableFrom(field.getType()) || ViewBinding.class.isAssignableFrom(field.getType())) {
        assertNotNull(bindingClass.getSimpleName() + "." + field.getName(), field.get(binding));
      }
    }
  }

  @Test
  public void everyViewBindingLayoutInflatesWithItsViews() throws Exception {
    int count = 0;
    for (Class<?> bindingClass : bindingClasses()) {
      // ViewDataBinding also implements ViewBinding, so the second clause leaves data-binding
      // classes to the other test.
      if (ViewBinding.class.isAssignableFrom(bindingClass) && !ViewDataBinding.class.isAssignableFrom(bindingClass)) {
        assertViewsFound(bindingClass, inflateThrough(bindingClass));
        count++;
      }
    }
    // The floor makes a scan that finds few or no classes fail instead of passing on an empty
    // loop.
    assertTrue("view binding classes found: " + count, count >= 40);
  }

  /**
   * The data-binding layouts go through DataBindingUtil and the app's DataBinderMapperImpl, which
   * joins the build once the custom views its binding classes name are built.
   */
  @Test
  public void everyDataBindingLayoutInflatesThroughDataBindingUtil() throws Exception {
    boolean mapperBuilt;
    try {
      Class.forName("androidx.databinding.DataBinderMapperImpl");
      mapperBuilt = true;
    } catch (ClassNotFoundException e) {
      mapperBuilt = false;
    }
    // Without the mapper the test is reported as skipped, not failed.
    assumeTrue("androidx.databinding.DataBinderMapperImpl not in the build yet", mapperBuilt);

    for (Class<?> bindingClass : bindingClasses()) {
      // Only the abstract bases are inflated; the concrete Impl subclasses are the ones the mapper
      // builds.
      if (ViewDataBinding.class.isAssignableFrom(bindingClass) && Modifier.isAbstract(bindingClass.getModifiers())) {
        assertViewsFound(bindingClass, inflateThrough(bindingClass));
      }
    }

    // The layout's root tag picks the concrete class the mapper builds, includes and all.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_category_goods_list, null, false);
    assertEquals(LayoutCategoryGoodsListBindingImpl.class, binding.getClass());
    LayoutCategoryGoodsListBinding goodsList = (LayoutCategoryGoodsListBinding) binding;
    // The filter include keeps its plain class while the sort include gets an Impl subclass.
    assertEquals(ViewItemCategoryListBigBinding.class, goodsList.filterBinding.getClass());
    assertEquals(CategoryGoodsItemBindingImpl.class, goodsList.sortBinding.getClass());
    assertNotNull(goodsList.listBinding.goodsItem.findViewById(R.id.category_iv_image));
    // getBinding on the root returns this same instance.
    assertEquals(goodsList, DataBindingUtil.getBinding(goodsList.getRoot()));
  }
}

// Stand-in for the ButterKnife library (the served versions can't bind both binder forms): only what this app calls.
package butterknife;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds views with the target's generated X_ViewBinding (ButterKnife 8), else its X$$ViewBinder
 * (ButterKnife 7), else by reflection over @Bind/@BindView fields and @OnClick methods.
 */
public final class ButterKnife {
  private ButterKnife() {}

  /** Implemented by the ButterKnife 7 style X$$ViewBinder classes. */
  public interface ViewBinder<T> {
    void bind(Finder finder, T target, Object source);

    void unbind(T target);
  }

  /** Finds views for a ViewBinder; the source is always a View here. */
  public enum Finder {
    VIEW;

    private static View lastView;
    private static int castId;
    private static String castWho;

    @SuppressWarnings("unchecked")
    public <T> T findRequiredView(Object source, int id, String who) {
      return (T) Utils.findRequiredView((View) source, id, who);
    }

    /**
     * T is erased, so the cast fails in the binder right after this returns; bind turns that
     * ClassCastException into an IllegalStateException naming this id and field.
     */
    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      lastView = view;
      castId = id;
      castWho = who;
      return (T) view;
    }

    static RuntimeException castFailed(ClassCastException e) {
      return lastView == null ? e : Utils.wrongType(lastView, castId, castWho, e.getMessage(), e);
    }
  }

  private static final Object REFLECT = new Object();
  /** Per target class: the _ViewBinding constructor, the $$ViewBinder, or REFLECT. */
  private static final Map<Class<?>, Object> BINDERS = new HashMap<>();
  private static final Map<Object, WeakReference<KeepAlive>> BOUND = new WeakHashMap<>();

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView());
  }

  @SuppressWarnings("unchecked")
  public static Unbinder bind(Object target, View source) {
    Object binder = binderFor(target.getClass());
    Unbinder unbinder;
    if (binder instanceof Constructor) {
      try {
        unbinder = (Unbinder) ((Constructor<?>) binder).newInstance(target, source);
      } catch (InvocationTargetException e) {
        throw rethrow(e.getCause());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot create " + binder, e);
      }
    } else if (binder instanceof ViewBinder) {
      unbinder = bindGenerated((ViewBinder<Object>) binder, target, source);
    } else {
      unbinder = bindByReflection(target, source);
    }
    KeepAlive keep = new KeepAlive(source, unbinder);
    source.addOnAttachStateChangeListener(keep);
    synchronized (BOUND) {
      BOUND.put(target, new WeakReference<>(keep));
    }
    return unbinder;
  }

  /** Undoes the last bind of target (clears its fields); does nothing if it is not bound. */
  public static void unbind(Object target) {
    WeakReference<KeepAlive> ref;
    synchronized (BOUND) {
      ref = BOUND.remove(target);
    }
    KeepAlive keep = ref == null ? null : ref.get();
    if (keep == null) return;
    keep.source.removeOnAttachStateChangeListener(keep);
    keep.unbinder.unbind();
  }

  /**
   * Holds an Unbinder (which references its target) from the source view, so that BOUND can keep
   * it weakly: bound activities and view holders that are never unbound can still be collected.
   */
  private static final class KeepAlive implements View.OnAttachStateChangeListener {
    final View source;
    final Unbinder unbinder;

    KeepAlive(View source, Unbinder unbinder) {
      this.source = source;
      this.unbinder = unbinder;
    }

    @Override public void onViewAttachedToWindow(View v) {}

    @Override public void onViewDetachedFromWindow(View v) {}
  }

  private static Object binderFor(Class<?> cls) {
    synchronized (BINDERS) {
      Object binder = BINDERS.get(cls);
      if (binder != null) return binder;
      String name = cls.getName();
      try {
        // ButterKnife also looks for a generated binder on each superclass and, if it finds none,
        // binds nothing. This stub checks only the exact class and otherwise binds by reflection
        // over @Bind, @BindView and @OnClick.
        try {
          binder = Class.forName(name + "_ViewBinding", true, cls.getClassLoader())
              .getConstructor(cls, View.class);
        } catch (ClassNotFoundException e) {
          try {
            binder = Class.forName(name + "$$ViewBinder", true, cls.getClassLoader()).getConstructor().newInstance();
          } catch (ClassNotFoundException e2) {
            binder = REFLECT;
          }
        }
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Unusable generated binder for " + name, e);
      }
      BINDERS.put(cls, binder);
      return binder;
    }
  }

  private static Unbinder bindGenerated(final ViewBinder<Object> binder, final Object target,
      View source) {
    try {
      binder.bind(Finder.VIEW, target, source);
    } catch (ClassCastException e) {
      throw Finder.castFailed(e);
    } finally {
      Finder.lastView = null;
    }
    return new Unbinder() {
      @Override public void unbind() {
        binder.unbind(target);
      }
    };
  }

  private static Unbinder bindByReflection(final Object target, View source) {
    final List<Field> fields = new ArrayList<>();
    final List<View> clickViews = new ArrayList<>();
    for (Class<?> c = target.getClass(); c != null && !isFramework(c); c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        BindView bindView = f.getAnnotation(BindView.class);
        Bind bind = f.getAnnotation(Bind.class);
        if (bindView == null && bind == null) continue;
        int id = bindView != null ? bindView.value() : bind.value()[0];
        String who = "field '" + f.getName() + "'";
        set(f, target, Utils.findRequiredViewAsType(source, id, who, f.getType()));
        fields.add(f);
      }
      for (final Method m : c.getDeclaredMethods()) {
        OnClick onClick = m.getAnnotation(OnClick.class);
        if (onClick == null) continue;
        final Class<?>[] params = m.getParameterTypes();
        String who = "method '" + m.getName() + "'";
        if (params.length > 1) throw new IllegalStateException(who + " must take at most a View");
        m.setAccessible(true);
        for (int id : onClick.value()) {
          View view = Utils.findRequiredView(source, id, who);
          if (params.length == 1) Utils.castView(view, id, who, params[0]);
          view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
              try {
                m.invoke(target, params.length == 0 ? new Object[0] : new Object[] {v});
              } catch (InvocationTargetException e) {
                throw rethrow(e.getCause());
              } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
              }
            }
          });
          clickViews.add(view);
        }
      }
    }
    return new Unbinder() {
      @Override public void unbind() {
        for (Field f : fields) set(f, target, null);
        for (View v : clickViews) v.setOnClickListener(null);
      }
    };
  }

  private static boolean isFramework(Class<?> c) {
    String n = c.getName();
    return n.startsWith("android.") || n.startsWith("androidx.") || n.startsWith("java.");
  }

  private static void set(Field f, Object target, Object value) {
    try {
      f.setAccessible(true);
      f.set(target, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private static RuntimeException rethrow(Throwable t) {
    if (t instanceof RuntimeException) throw (RuntimeException) t;
    if (t instanceof Error) throw (Error) t;
    return new RuntimeException(t);
  }
}

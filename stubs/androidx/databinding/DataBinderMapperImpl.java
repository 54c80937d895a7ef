// Stand-in for the androidx data-binding runtime (not served by any registry), written for this project.
package androidx.databinding;

/** The merged mapper DataBindingUtil uses: the app's mapper and, through it, its dependencies. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cylanor.my.distributor.tracker.DataBinderMapperImpl());
    }
}

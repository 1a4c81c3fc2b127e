package androidx.databinding;

/**
 * Normally generated: the app-wide mapper DataBindingUtil instantiates. The app module's mapper
 * names the module mappers in collectDependencies, which MergedDataBinderMapper adds in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.melrolin.tfblue.DataBinderMapperImpl());
  }
}

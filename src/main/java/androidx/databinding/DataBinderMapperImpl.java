package androidx.databinding;

/**
 * The app's merged data-binding mapper, in the form the data-binding compiler generates: the app
 * module's mapper and, through its dependencies, the feature modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.telvovia.stb.emu.pro.DataBinderMapperImpl());
    }
}

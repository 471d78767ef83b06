/*
 * Thin wrappers over DbUtils for FileBean rows: query by delete date, delete by the bean's delete
 * path, and save with DbUtils's long result returned.
 */
package app.core;

import com.quameza.app.bean.spaceclean.FileBean;

import java.util.List;

public class FileBeanUtils {

    public static List<FileBean> findByDeleteDate(long date){
        return DbUtils.queryByField(FileBean.class, "deleteDate", new Long[]{date});
    }

    public static void deleteFile(FileBean fileBean){
        DbUtils.deleteByField(FileBean.class,"deletePath",new String[]{fileBean.getDeletePath()});
    }

    public static long saveFile(FileBean fileBean){
        return DbUtils.save(fileBean);
    }
}

package unnamed;

/**
 * 相机筛选条件的标记接口。
 */
public interface Requirement {}

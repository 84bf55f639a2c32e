// 苍穹平台（kd.bos）的替身 stand-in：只含本模块调用的成员
package kd.bos.algo;

import java.util.Iterator;
import java.util.List;

/** 查询时已整体读出的结果集 */
public class DataSet implements Iterable<Row>, Iterator<Row> {

    private final Iterator<Row> rows;

    public DataSet(List<Row> rows) {
        this.rows = rows.iterator();
    }

    @Override
    public Iterator<Row> iterator() {
        return this;
    }

    @Override
    public boolean hasNext() {
        return rows.hasNext();
    }

    @Override
    public Row next() {
        return rows.next();
    }

    public void close() {
    }
}

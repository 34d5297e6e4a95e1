package unnamed;

/** Хранилище int-данных в виде таблицы
 * Поддерживает только вставку - удаление строк
 */
class IntGridTable {
	/**Текущая фактическая вместимость по строкам
	 * (текст + gap), не обязательно равна числу хранимых строк*/
	private int capacity;
	/**Начало свободной части (gap)*/
	private int gapStart;
	/**Количество свободных строк в gap*/
	private int gapSize;
	/**Количество колонок
	 */
	private final int columnCount;
	/**Значения таблицы
	 *  */
	private int[] cells;
	/**Для каждой колонки: строка начала смещения и величина смещения*/
	private int[] columnOffsets;
	
	public IntGridTable(int columnCount) {
		this.columnCount = columnCount;
		this.capacity = 0;
		this.gapStart = 0;
		this.gapSize = this.capacity;
		this.cells = null;
		// Layout: [0, columnCount) hold each column's raw start row, [columnCount, 2*columnCount)
		// hold the deltas.
		this.columnOffsets = new int[2 * columnCount];
	}
	
	public int getValue(int row, int column) {
		int columns = columnCount;
		if ((row | column) < 0 || row >= getRowCount() || column >= columns) {
			throw new IndexOutOfBoundsException(row + ", " + column);
		}
		// Logical row -> raw row: rows from gapStart on are stored after the gap.
		if (row >= gapStart) {
			// индекс строки после разрыва - добавить смещение этого разрыва
			row += gapSize;
		}
		int value = cells[row * columns + column];
		if (row >= columnOffsets[column]) {
			// строка после точки смещения колонки - добавить смещение колонки
			value += columnOffsets[columns + column];
		}
		return value;
	}

	private void setRawValue(int row, int column, int value) {
		if (row >= gapStart) {
			row += gapSize;
		}
		if (row >= columnOffsets[column]) {
			// Stores value minus the delta, so getValue reads back exactly the value written.
			value -= columnOffsets[columnCount + column];
		}
		cells[row * columnCount + column] = value;
	}
	
	/**Добавляет к ячейкам указанной колонки
	 * начиная с указанной строки до конца таблицы смещенное значение
	 * Применяется при массовой вставке/удалении
	 */
	public void addToColumn(int row, int column, int delta) {
		// row may equal the row count, giving a shift that covers only rows inserted later.
		if ((row | column) < 0 || row > getRowCount() || column >= getColumnCount()) {
			throw new IndexOutOfBoundsException(row + ", " + column);
		}
		// transform to buffer index
		int bufferIndex = row;
		if (bufferIndex >= gapStart) {
			bufferIndex += gapSize;
		}
		// adjust column offset to start at bufferIndex
		setColumnOffset(column, bufferIndex);
		// add delta to the column's offset
		columnOffsets[columnCount + column] += delta;
	}

	/** Вставляет строку перед указанной
	 * Индексация строк 0-базированная
	 */
	public void insertRow(int row, int[] value) {
		if (row < 0 || row > getRowCount()) {
			throw new IndexOutOfBoundsException("row " + row);
		}
		if (value != null && value.length < getColumnCount()) {
			throw new IndexOutOfBoundsException("value count " + value.length);
		}
		// The gap must sit at the insertion row before it is shrunk to take the new row.
		moveGap(row);
		if (gapSize == 0) {
			// make some gap
			grow();
		}
		gapStart++;
		gapSize--;
		if (value == null) {
			// The raw store undoes any column delta already covering this row.
			for (int i = columnCount - 1; i >= 0; i--) {
				setRawValue(row, i, 0);
			}
		} else {
			for (int i = columnCount - 1; i >= 0; i--) {
				setRawValue(row, i, value[i]);
			}
		}
	}

	/** Удаляет строки начиная с указанной
	 */
	public void removeRows(int row, int count) {
		if ((row | count) < 0 || row + count > getRowCount()) {
			throw new IndexOutOfBoundsException(row + ", " + count);
		}
		// Ensure that there is a gap of the correct size inserted at the
		// deletion point (and that row is decoded into the raw position).
		moveGap(row + count);
		// Move the delete point back over the deleted rows. 
		gapStart -= count;
		gapSize += count;
	}

	/** Возвращает фактическое количество хранимых строк
	 */
	public int getRowCount() {
		return capacity - gapSize;
	}

	/** Returns the number of entries per row
	 */
	public int getColumnCount() {
		return columnCount;
	}
	
	// Add new gap to make room.  This operation creates an extra row of gap
	private final void grow() {
		int columns = columnCount;
		//увеличить фактическое количество строк
		int newCapacity = ArrayUtils.idealIntArraySize((getRowCount() + 1) * columns) / columns;
		int[] newData = new int[newCapacity * columns];
		int[] offsets = columnOffsets;
		int start = gapStart;
		int end = capacity - (gapSize + start);
		if (cells != null) {
			// Copy old entries
			System.arraycopy(cells, 0, newData, 0, columns * start);
			// Rows after the gap are copied to the end of the new array, so the gap widens in
			// between.
			System.arraycopy(cells, (capacity - end) * columns,
					newData, (newCapacity - end) * columns,
					columns * end);
		}
		// adjust all column offset base points
		int gapChange = newCapacity - capacity;
		for (int i = 0; i < columns; i++) {
			// Start rows past the gap shift with the moved tail and never fall into the gap.
			if (offsets[i] >= start) {
				offsets[i] += gapChange;
				if (offsets[i] < start) {
					offsets[i] = start;
				}
			}
		}
		gapSize += gapChange;
		capacity = newCapacity;
		cells = newData;
	}

	/** Move the start point of a column's offset
	 */
	private final void setColumnOffset(int col, int to) {
		// Moving a column's start row rewrites the rows in between: rows leaving the delta's range
		// take it in, rows joining it drop it.
		int[] offsets = columnOffsets;
		int[] data = cells;
		int columns = columnCount;
		if (to == offsets[col]) {
			// nothing to do
		} else if (to > offsets[col]) {
			for (int i = offsets[col]; i < to; i++) {
				data[i * columns + col] += offsets[col + columns];
			}
		} else {
			for (int i = to; i < offsets[col]; i++) {
				data[i * columns + col] -= offsets[col + columns];
			}
		}
		offsets[col] = to;
	}
	
	private final void moveGap(int where) {
		if (where == gapStart) {
			// nothing to do
		} else if (where > gapStart) {
			// Gap moving forwards.  Copy upwards.
			int size = where + gapSize - (gapStart + gapSize);
			int columns = columnCount;
			int[] offsets = columnOffsets;
			int[] data = cells;
			int gapEnd = gapStart + gapSize;
			// copy data
			for (int src = gapEnd; src < gapEnd + size; src++) {
				int dest = src - gapEnd + gapStart;
				for (int i = 0; i < columns; i++) {
					// account for offsets
					int value = data[src * columns + i];
					// Each moved value is resolved to its real value, then re-encoded for its new
					// raw row against the column delta.
					if (src >= offsets[i]) value += offsets[i + columns];
					if (dest >= offsets[i]) value -= offsets[i + columns];
					data[dest * columns + i] = value;
				}
			}
		} else {
			// Gap moving backwards.  Copy downwards.
			int size = gapStart - where;
			int columns = columnCount;
			int[] offsets = columnOffsets;
			int[] data = cells;
			int gapEnd = gapStart + gapSize;
			// copy data. (gapStart - size) is the beginning of out copied part, that will now be copied
			// to the end side of the gap.
			for (int src = where + size - 1; src >= where; src--) {
				// Rows [where, gapStart) move to the end of the gap, keeping their order.
				int dest = src - where + gapEnd - size;
				for (int i = 0; i < columns; i++) {
					// account for offsets
					int value = data[src * columns + i];
					if (src >= offsets[i]) value += offsets[i + columns];
					if (dest >= offsets[i]) value -= offsets[i + columns];
					data[dest * columns + i] = value;
				}
			}
		}
		gapStart = where;
	}

}
